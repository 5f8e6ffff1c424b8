/*
 * Ties the home screen's tab bar to app-wide streams. On the first attach it subscribes to tab
 * requests, auth changes and badge counts, and keeps all of them until destroy through
 * untilDestroy. Every later attach rechecks the realtime connection and the unread count. Tab
 * fragments come from the dynamic-button delegate, and when it cannot build a tab that needs
 * sign-in, the view calls showAuthScreen. Back presses go to the router, and tab taps go to the
 * event tracker.
 */
package ru.dramenia.app.presentation.home

import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.auth.SignedIn
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.interactor.chat.ChatInteractor
import ru.dramenia.app.model.interactor.notification.NotificationInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.socket.SocketClient
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.auth.AuthStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.HomeTabController

/**
 * Presenter of the main screen with the bottom tabs: builds the tab fragments from the navigation
 * buttons, switches tabs on request from other screens, keeps the chat and basket badges current,
 * and on every sign-in or sign-out re-sends the push token and checks the realtime connection.
 *
 * systemMessageNotifier and stringConfig are taken for the Toothpick factory only.
 */
@InjectViewState
class HomePresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val chatInteractor: ChatInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val notificationInteractor: NotificationInteractor,
    systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val router: AppRouter,
    private val socketClient: SocketClient,
    private val homeTabController: HomeTabController,
    stringConfig: StringConfig,
    private val mainScreenConfig: MainScreenConfig,
    private val dynamicButtonClickDelegate: DynamicButtonClickDelegate,
    private val globalConfig: GlobalConfig
) : BasePresenter<HomeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Other screens ask for a tab (e.g. "conversations" after an order) through the controller
        homeTabController.tabId
            .subscribe({ viewState.selectTab(it) }, {})
            .untilDestroy()

        subscribeOnAuthChanges()
        subscribeOnBadges()
    }

    /**
     * Runs on every return to the screen: the connection is only started when none is live, and
     * the unread count is asked again since messages may have been read elsewhere.
     */
    override fun attachView(view: HomeView) {
        super.attachView(view)

        // A signed-out user has no connection to check; a sign-in made later is handled by the
        // authState subscription.
        if (authInteractor.isSignedIn()) {
            socketClient.checkState()
        }
        // This is the same config check that decides in subscribeOnBadges whether the unread badge
        // is followed at all.
        if (mainScreenConfig.isTabExists(TAB_CONVERSATIONS)) {
            chatInteractor.updateUnreadCount()
        }
    }

    override fun onDestroy() {
        // super disposes the untilDestroy subscriptions first, and then the delegate is released.
        super.onDestroy()
        dynamicButtonClickDelegate.release()
    }

    /**
     * Builds the fragment of a tab; null when the button opens no embeddable screen or when it
     * needs a sign-in (the delegate then raises GlobalConfig.authRequired).
     */
    fun onButtonClick(button: DynamicButton): Fragment? =
        dynamicButtonClickDelegate.onButtonClick(button, isForNavBar = true)

    /**
     * A tab that needs a signed-in user could not be built: the flag is cleared, so it is acted on
     * once, and the sign-in screen replaces the home screen.
     */
    fun showAuthScreen() {
        globalConfig.authRequired = false
        router.newRootScreen("authorize screen", AuthStartParams(true))
    }

    /**
     * Reports a tap on a bottom tab by its title.
     */
    fun sendEvent(tabTitle: String) {
        // The tab title is passed as the event's parameter, so taps are told apart by title rather
        // than by tab id.
        eventTracker.sendEvent(
            OpenActionEvent("Нажатие на вкладку в нижнем меню", "BottomClick", tabTitle)
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * The auth stream starts with the current state, so the token and the connection are handled
     * at start as well as on each later change.
     */
    private fun subscribeOnAuthChanges() {
        // Each auth change uploads the push token and device info (User/UpdateDeviceInfo)
        notificationInteractor
            .getPushToken()
            .subscribe({}, { errorHandler.proceed(it) })
            .untilDestroy()

        // SignedIn checks the socket, which starts it when none is live; any other state stops it,
        // so a sign-out closes the realtime link.
        authInteractor.authState
            .subscribe({ state ->
                if (state is SignedIn) {
                    socketClient.checkState()
                } else {
                    socketClient.stop()
                }
            }, {})
            .untilDestroy()
    }

    /**
     * Badges are shown only for tabs that exist, so no count is fetched for a missing tab.
     */
    private fun subscribeOnBadges() {
        if (mainScreenConfig.isTabExists(TAB_CONVERSATIONS)) {
            // Each new unread count replaces the conversations badge through the view state.
            chatInteractor.unreadCount
                .subscribe({ viewState.showTabCount(TAB_CONVERSATIONS, it) }, {})
                .untilDestroy()
        }

        if (mainScreenConfig.isTabExists(TAB_CART)) {
            // Each new basket positions count replaces the cart badge in the same way.
            catalogInteractor.basketPositionsCount
                .subscribe({ viewState.showTabCount(TAB_CART, it) }, {})
                .untilDestroy()
        }
    }

    private companion object {
        /**
         * These same strings go both to isTabExists and to showTabCount.
         */
        const val TAB_CONVERSATIONS = "conversations"
        const val TAB_CART = "cart"
    }
}
