/*
 * Loads the user's history page by page and forwards each display change to the Moxy view state.
 * The paginator gets a loader that calls userInteractor.getHistory for a page, plus the inner
 * controller that it calls back to show progress, data, empty and error states. The first refresh
 * runs on the first view attach, loadNextPage asks for further pages, and release runs on destroy.
 * Errors pass through errorHandler: empty-screen errors become a message on the view, and other
 * errors go out as system messages.
 */
package ru.dramenia.app.presentation.profile.history

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class ProfileHistoryPresenter @Inject constructor(
    private val userInteractor: UserInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val router: AppRouter
) :
    BasePresenter<ProfileHistoryView>() {

    /**
     * Lives as long as the presenter. The lambda maps the page argument to
     * userInteractor.getHistory, and the inner controller receives every display callback.
     */
    private val paginator = Paginator(
        { page -> userInteractor.getHistory(page) },
        ProfileHistoryViewController()
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs once per presenter, so a view that reattaches gets the stored
        // commands back and the history is not fetched again.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base cleanup, when the presenter will never serve a view again.
        paginator.release()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Inner, so the callbacks can reach the outer viewState, errorHandler and
     * systemMessageNotifier.
     */
    inner class ProfileHistoryViewController : Paginator.ViewController<HistoryEvent> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // With an error, the view is updated only inside errorHandler's callback, with the
            // resolved text. With no error, null is passed, so the empty-error state changes with
            // no text.
            error?.let {
                errorHandler.proceed(it) { message ->
                    viewState.showEmptyError(show, message)
                }
            } ?: viewState.showEmptyError(show, null)
        }

        /**
         * Goes to systemMessageNotifier instead of viewState, so this message is not stored for
         * replay to a reattached view.
         */
        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) {
                systemMessageNotifier.send(it)
            }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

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
