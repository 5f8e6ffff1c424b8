/*
 * Drives the demo-app selection screen: it lists demo apps, looks one up by code, deletes apps and
 * switches the active configuration. On first attach it logs an analytics event, shows the banner,
 * subscribes to the repository's demo stream and requests the default apps. The list the view
 * shows therefore comes from demoChanges rather than from the load result. Loading and lookup
 * errors are shown through the view state, while load failures go to the system message notifier.
 * Every subscription is tied to the presenter's lifetime with untilDestroy.
 */
package ru.dramenia.app.presentation.demo

import io.reactivex.Observable

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.model.config.DemoConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.entity.ConfigEntity
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.launch.LaunchInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.repository.config.LaunchRepository
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.auth.AuthStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams

import toothpick.Toothpick

@InjectViewState
class DemoPresenter @Inject constructor(
    private val initData: InitData,
    private val launchRepository: LaunchRepository,
    internal val errorHandler: ErrorHandler,
    private val launchInteractor: LaunchInteractor,
    internal val systemMessageNotifier: SystemMessageNotifier,
    private val eventTracker: EventTracker,
    private val router: AppRouter,
    private val demoConfig: DemoConfig,
    private val stringConfig: StringConfig
) : BasePresenter<DemoView>() {

    /**
     * Taken once from the start data; when non-null, the first attach looks the app up by this
     * code.
     */
    private val code: String? = initData.code
    val demoChanges: Observable<List<Demo>> = launchRepository.demoChanges
    private var allApps: List<Demo> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Выбор приложения"))
        viewState.showBanner(demoConfig.blockIdDemoBanner)
        // Errors on the stream are dropped by the empty handler, and since the stream then
        // terminates, the list stops updating.
        demoChanges.subscribe({
            viewState.showItems(it)
        }, {}).untilDestroy()
        loadDefaultApps(false)
        if (code != null) appByCode(code)
    }

    fun sendEvent(
        item: Demo, eventName: String
    ) {
        eventTracker.sendEvent(OpenActionEvent(
                eventName,
                "DemoPresenter",
                actionName = item.url,
                actionCode = item.code
            ))
    }

    /**
     * isRefresh picks the indicator: false uses the full loading state, true the refresh progress;
     * doAfterTerminate hides that same indicator after either success or error.
     */
    private fun loadDefaultApps(isRefresh: Boolean) {
        launchRepository.getDefaultApps().doOnSubscribe {
            when (isRefresh) {
                false -> viewState.showLoading(true)
                else -> viewState.showRefreshProgress(true)
            }
        }.doAfterTerminate {
            when (isRefresh) {
                false -> viewState.showLoading(false)
                else -> viewState.showRefreshProgress(false)
            }
        }.subscribe({
            if (it is List<Demo>) allApps = it
        }, {
            // The lambda receives the message errorHandler derives from the throwable and sends it
            // to the notifier.
            errorHandler.proceed(it) { errorMessage ->
                systemMessageNotifier.send(errorMessage)
            }
        }).untilDestroy()
    }

    fun reboot(item: Demo) {
        viewState.reboot(item)
    }

    fun appByCode(code: String) {
        // A code the repository does not report as new fails at once with showError, and no
        // request is made.
        when(launchRepository.isNewCode(code)) {
            true -> {
                launchRepository.getByCode(code)
                    .doOnSubscribe { viewState.showLoading(true) }
                    .doAfterTerminate { viewState.showLoading(false) }
                    .subscribe({
                        // A found app counts only when its url is non-empty; success here just
                        // records an analytics event, while an empty or null url, or a failed
                        // request, shows the error.
                        if (it.url != "" && it.url != null) {
                            sendEvent(it, eventName = "Добавление демо-приложения")
                        } else {
                            viewState.showError()
                        }
                    }, {
                        viewState.showError()
                    }).untilDestroy()
            }
            else -> {
                viewState.showError()
            }
        }
    }

    fun appByQr() {
        router.navigateTo("qr scanner screen")
    }

    private fun handleStartEventInternal() {
        val authInteractor = Toothpick.openScope("app_scope").getInstance(AuthInteractor::class.java)
        when {
            authInteractor.isAuthRequired() && !authInteractor.isSignedIn() -> router.newRootScreen("authorize screen", AuthStartParams(true))
            authInteractor.getNeedFillProfile() -> router.newRootScreen("profile edit screen", ProfileEditStartParams(true))
            else -> router.newRootScreen("home screen")
        }
    }

    fun onDeleteApp(app: Demo) {
        // The message defaults to the failure text and switches to the success text only when
        // deleteApp returns true; the list is then reloaded with the full loading indicator.
        val result = launchRepository.deleteApp(app)
        var message = stringConfig.getString("demo_cant_delete_app")
        if (result) message = stringConfig.getString("demo_delete_app")
        systemMessageNotifier.send(message)
        refresh(false)
    }

    fun changeConfig(app: Demo) {
        // Builds the new configuration from the app's url and Android bundle id and hands it to
        // the repository.
        val config = ConfigEntity(0, app.url, app.bundleIdAndroid)
        launchRepository.changeConfig(config)
    }

    fun changeApplication() {
        // Clears the interactor's initialized flag before asking the view to switch apps.
        launchInteractor.initialized = false
        viewState.changeApp()
    }

    /**
     * refresh is passed on as isRefresh and only selects which progress indicator is shown.
     */
    fun refresh(refresh: Boolean) {
        loadDefaultApps(refresh)
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Start data injected into the constructor; code may be null when the screen opens without
     * one.
     */
    data class InitData(
        val code: String?)
}
