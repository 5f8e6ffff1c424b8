/*
 * Drives the company history screen: a Paginator loads pages of HistoryEvent for the company id
 * from CompanyInitParams, and the inner view controller turns paginator callbacks into
 * CompanyHistoryView calls on viewState. The first view attach triggers a refresh, loadNextPage
 * asks for further pages, and onDestroy releases the paginator. Errors pass through ErrorHandler
 * and end up either in the empty-screen error or in a system message, depending on which paginator
 * callback fires. Opening the menu is wrapped in an auth check, and back navigation exits through
 * the router.
 */
package ru.dramenia.app.presentation.company.features.history

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class CompanyHistoryPresenter @Inject constructor(
        initParams: CompanyInitParams,
        private val companyInteractor: CompanyInteractor,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val router: AppRouter,
        private val authInteractor: AuthInteractor,
        private val menuController: GlobalMenuController
) : BasePresenter<CompanyHistoryView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only the first attach loads data; when a view re-attaches, Moxy replays the recorded
        // view state instead of reloading.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The paginator is released together with the presenter, as the last step of its lifecycle
        // here.
        paginator.release()
    }

    /**
     * This is read once from the constructor parameter, because initParams itself is not kept as a
     * field.
     */
    private val companyId: Long = initParams.companyId

    /**
     * The request factory gets the page argument from Paginator and passes it with companyId to
     * the interactor. The controller is an inner class so it can reach viewState and errorHandler.
     */
    private val paginator = Paginator(
            requestFactory = { companyInteractor.getCompanyHistory(companyId, it) },
            viewController = CompanyHistoryViewController()
    )

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onMenuClick() {
        // menuController.open runs only inside invokeWithAuthCheck, so AuthInteractor decides what
        // happens when the user is not authorised.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    inner class CompanyHistoryViewController : Paginator.ViewController<HistoryEvent> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        /**
         * With an error, the view is updated only once ErrorHandler supplies a message. With a
         * null error the state is set directly with a null message, so showEmptyError(false, null)
         * hides the error.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            error?.let {
                errorHandler.proceed(error) { message ->
                    viewState.showEmptyError(show, message)
                }
            } ?: viewState.showEmptyError(show, null)
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { message -> systemMessageNotifier.send(message) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        /**
         * Paginator's data callback maps onto the view's showEvents.
         */
        override fun showData(show: Boolean, data: List<HistoryEvent>) {
            viewState.showEvents(show, data)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }

    }

}
