/*
 * Drives the bonus card screen. On first attach it sends an open-screen analytics event, shows the
 * configured banner, and reloads the card each time the combined auth state emits. Each load goes
 * through the user interactor with an auth check, shows a loading indicator while it runs, and
 * maps the outcome onto the card, the no-card notice or the auth error. Any other failure goes to
 * the error handler, which can fall back to a system message.
 */
package ru.dramenia.app.presentation.bonuscard

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.model.config.BonusCardConfig
import ru.dramenia.app.model.exception.NoAuthException
import ru.dramenia.app.model.exception.NoBonusCardException
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.auth.withCheckAuth
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController

@InjectViewState
class BonusCardPresenter @Inject constructor(
        private val authInteractor: AuthInteractor,
        private val userInteractor: UserInteractor,
        private val router: AppRouter,
        private val menuController: GlobalMenuController,
        private val errorHandler: ErrorHandler,
        private val eventTracker: EventTracker,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val bonusCardConfig: BonusCardConfig
) : BasePresenter<BonusCardView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Дисконтная карта"))
        viewState.showBanner(bonusCardConfig.blockIdBonusCardBanner)

        // Every emission triggers a non-refresh reload; an error from the auth stream itself is
        // ignored, and it ends the reloads.
        authInteractor
                .combinedState
                .subscribe(
                        { loadBonusCard(false) },
                        { }
                )
                .untilDestroy()
    }

    fun onBackPressed() =
            router.exit()

    /**
     * Opens the global menu only through the auth interactor's check, so whether the menu opens
     * depends on that check.
     */
    fun onMenuPressed() =
            authInteractor.invokeWithAuthCheck {
                menuController.open()
            }

    fun onAuthClick() =
            authInteractor.showAuthorization()

    /**
     * Passes true, unlike the auth-driven reload, so getBonusCard receives a refresh request.
     */
    fun onRefresh() =
            loadBonusCard(true)

    private fun loadBonusCard(refresh: Boolean) =
            userInteractor
                    .getBonusCard(refresh)
                    .withCheckAuth(authInteractor)
                    .doOnSubscribe { viewState.showLoading(true) }
                    .doAfterTerminate { viewState.showLoading(false) }
                    .subscribe(
                            {
                                // On success both message flags are reset, so a notice from an
                                // earlier failure does not stay on screen over the card.
                                viewState.showCard(true, it)
                                viewState.showNoBonusCard(false)
                                viewState.showAuthError(false)
                            },
                            {
                                // Auth and no-card failures become screen states instead of error
                                // messages; for example, NoBonusCardException hides the card and
                                // shows the no-card notice.
                                when (it) {
                                    is NoAuthException -> {
                                        viewState.showCard(false)
                                        viewState.showAuthError(true)
                                    }
                                    is NoBonusCardException -> {
                                        viewState.showCard(false)
                                        viewState.showNoBonusCard(true)
                                    }
                                    else -> errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                                }
                            }
                    )
                    .untilDestroy()
}
