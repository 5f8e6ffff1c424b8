/*
 * Opens a web page in the browser view. Paths starting with "/" are resolved against the
 * configured server, and the auth token is added as a header only when the target has the same
 * scheme, host and port as that server. The first view attach triggers the first load, and loadUrl
 * reloads the same URL only after that. The menu opens behind an auth check, back exits through
 * the router, and sendEvent reports the screen opening.
 */
package ru.dramenia.app.presentation.browser

import java.util.HashMap

import javax.inject.Inject

import moxy.InjectViewState

import okhttp3.HttpUrl

import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.GlobalMenuController

@InjectViewState
class BrowserPresenter @Inject constructor(
    initParams: InitParams,
    private val router: AppRouter,
    private val authHolder: AuthHolder,
    private val eventTracker: EventTracker,
    private val globalConfig: GlobalConfig,
    private val menuController: GlobalMenuController,
    private val authInteractor: AuthInteractor
) : BasePresenter<BrowserView>() {

    data class InitParams(val url: String)

    /**
     * Stays true until loadInitUrl first runs and gates loadUrl.
     */
    private var isFirstLoad = true
    val url: String = initParams.url

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInitUrl()
    }

    /**
     * Before the first load this returns null and loads nothing; afterwards it reloads the initial
     * URL and returns Unit, so callers can tell whether a reload happened.
     */
    fun loadUrl(): Unit? {
        if (!isFirstLoad) {
            loadInitUrl()
            return Unit
        }
        return null
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck { menuController.open() }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun sendEvent() {
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Вебвью"))
    }

    private fun loadInitUrl() {
        isFirstLoad = false
        var targetUrl = url
        // Relative paths are resolved against the configured server
        if (url.startsWith("/")) {
            targetUrl = "${globalConfig.serverPath}$url"
        }
        val isServerUrl = isServerUrl(targetUrl)
        val headers = HashMap<String, String?>()
        if (isServerUrl) {
            // The token goes to the configured server in this header only, never in the URL; set
            // for every server URL, with a null value when there is no token.
            headers["Authorization"] = authHolder.token
        }
        viewState.openUrl(targetUrl, headers)
    }

    private fun isServerUrl(target: String): Boolean {
        val server = HttpUrl.parse(globalConfig.serverPath) ?: return false
        val parsed = HttpUrl.parse(target) ?: return false
        return parsed.scheme() == server.scheme() &&
            parsed.host() == server.host() &&
            parsed.port() == server.port()
    }
}
