/*
 * Routes the app's start. A first start registers a one-shot listener for the INIT result and
 * opens the init screen. When INIT arrives, onInitialized opens the scopes, sets up the drawer and
 * the AUTH_CHECK dialog, and picks sign-in, profile filling or home as the root. A chat start
 * event is opened over home, either at the end of that flow or, on later intents, directly once
 * launch is done.
 */
package ru.dramenia.app.presentation.main

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.launch.LaunchInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.presentation.auth.AuthStartParams
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams

import toothpick.Toothpick

/**
 * Runs the launch flow on a first start, then opens the first screen; a chat start event opens
 * that chat over it.
 */
@InjectViewState
class MainPresenter @Inject constructor(
    private val launchInteractor: LaunchInteractor,
    globalConfig: GlobalConfig,
    private val coreRouter: AppRouter
) : BasePresenter<MainView>() {

    /**
     * A first start (or an app change) shows the init screen and waits for its INIT result; a later
     * intent only opens its chat, once the app is initialized.
     */
    fun handleStartEvent(firstStart: Boolean, event: StartEvent) {
        if (firstStart) {
            // Any listener left from an earlier start is removed first, so only one INIT listener
            // is registered.
            coreRouter.removeResultListener(RequestCodes.INIT)
            coreRouter.setResultListener(RequestCodes.INIT) {
                // The listener removes itself, so a repeated INIT result cannot run onInitialized
                // twice.
                coreRouter.removeResultListener(RequestCodes.INIT)
                onInitialized(event)
            }
            coreRouter.newRootScreen("init screen")
        } else if (launchInteractor.initialized) {
            openEventScreen(event)
        }
    }

    /**
     * The activity scope hangs off the freshly opened "app_scope", so the screens find its bindings.
     */
    private fun onInitialized(event: StartEvent) {
        Toothpick.openScopes("app_scope", "main_activity_scope")
        viewState.initDrawer()
        coreRouter.removeResultListener(RequestCodes.AUTH_CHECK)
        coreRouter.setResultListener(RequestCodes.AUTH_CHECK) { viewState.showAuthCheckDialog() }
        // AuthInteractor is taken from app_scope only here, after the init screen has reported
        // INIT.
        val authInteractor = Toothpick.openScope("app_scope").getInstance(AuthInteractor::class.java)
        when {
            // Order matters: a required but missing sign-in wins over profile filling, and only
            // the home branch opens the event's chat.
            authInteractor.isAuthRequired() && !authInteractor.isSignedIn() ->
                coreRouter.newRootScreen("authorize screen", AuthStartParams(true))
            authInteractor.getNeedFillProfile() ->
                coreRouter.newRootScreen("profile edit screen", ProfileEditStartParams(true))
            else -> {
                coreRouter.newRootScreen("home screen")
                openEventScreen(event)
            }
        }
    }

    private fun openEventScreen(event: StartEvent) {
        // Only a ChatStartEvent opens a screen; any other event leaves just the root screen.
        if (event is ChatStartEvent) {
            coreRouter.navigateTo("chat screen", ChatStartParams(event.chatId))
        }
    }

    /**
     * Answers "yes" in the sign-in dialog that AUTH_CHECK shows.
     */
    fun forceAuth() {
        coreRouter.navigateTo("authorize screen")
    }

    fun onBackPressed() {
        coreRouter.exit()
    }
}
