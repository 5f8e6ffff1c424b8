/*
 * Drives a paged list of requests filtered by one type key and one company. The paginator fetches
 * each page through RequestInteractor and reports loading, error, empty and data states through
 * the inner view controller. That controller forwards them to the Moxy view state or to the system
 * message notifier. Loading starts on the first view attach, and the paginator is released on
 * destroy. An item click logs an analytics event and then opens the request detail screen.
 */
package ru.dramenia.app.presentation.profile.requests

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.request.Request
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.request.RequestInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.request.detail.RequestDetailStartParams

@InjectViewState
class ProfileRequestsPresenter @Inject constructor(
    private val requestInteractor: RequestInteractor,
    initParams: InitParams,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    internal val messageNotifier: SystemMessageNotifier,
    private val menuController: GlobalMenuController,
    private val authInteractor: AuthInteractor
) : BasePresenter<ProfileRequestsView>() {

    private val key = initParams.key
    private val companyId = initParams.companyId

    /**
     * Every page request reuses the key and companyId fixed at construction, and null values are
     * passed to the interactor unchanged; only the page number varies between calls.
     */
    private val paginator =
        Paginator<Request>(
            { pageNumber ->
                requestInteractor.getRequests(
                    page = pageNumber,
                    typeKey = key,
                    companyId = companyId
                )
            },
            ProfileRequestsViewController()
        )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach only once per presenter, so a view that attaches again gets
        // its state replayed from the view state instead of triggering a new load.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release, refresh and loadNextPage are not expected to be called, because the
        // presenter is already destroyed.
        paginator.release()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onMenuClick() {
        // The menu opens only through invokeWithAuthCheck, so whether the menu opens depends on
        // that check.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onItemClick(request: Request) {
        eventTracker.sendEvent(
            OpenActionEvent(
                "Открытие экрана",
                "OpenRequestsScreen",
                "Заявки",
                actionId = request.id,
                actionName = request.name,
                companyId = request.company?.id ?: 0L,
                companyName = request.company?.name ?: ""
            )
        )
        // Navigation happens after the analytics event is sent, using the clicked request's id as
        // the detail screen's only start parameter.
        router.navigateTo(
            "request detail screen",
            RequestDetailStartParams(request.id)
        )
    }

    /**
     * As an inner class, this adapter reaches the presenter's viewState, errorHandler and
     * messageNotifier; the paginator calls it to show each state change.
     */
    inner class ProfileRequestsViewController : Paginator.ViewController<Request> {
        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // A null error clears or shows the empty error with no message; otherwise ErrorHandler
            // turns the throwable into the message the view receives.
            if (error == null) {
                viewState.showEmptyError(show, null)
            } else {
                errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            }
        }

        override fun showErrorMessage(error: Throwable) {
            // Unlike showEmptyError, this error never reaches the view: ErrorHandler's message
            // goes to the system message notifier.
            errorHandler.proceed(error) { messageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Request>) {
            viewState.showRequests(show, data)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }

    /**
     * key defaults to null, while companyId has no default and must be passed explicitly, even
     * though it may be null.
     */
    data class InitParams(val key: String? = null, val companyId: Long?)
}
