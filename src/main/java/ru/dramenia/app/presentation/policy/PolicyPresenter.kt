/*
 * Shows the user agreement page. On first attach it fetches the agreement link from AuthInteractor
 * and tells the view to load it, and back presses leave the screen through the router.
 */
package ru.dramenia.app.presentation.policy

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.presentation.global.BasePresenter

@InjectViewState
class PolicyPresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val eventTracker: EventTracker,
    private val router: AppRouter
) : BasePresenter<PolicyView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPolicy()
    }

    private fun loadPolicy() {
        // The empty error handler swallows failures, so a failed fetch leaves the view without a
        // URL. The subscription is handed to untilDestroy.
        authInteractor.getUserAgreementLink()
            .subscribe({
                viewState.loadUrl(it)
            }, {
            }).untilDestroy()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun sendEvent() {
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Вебвью"))
    }
}
