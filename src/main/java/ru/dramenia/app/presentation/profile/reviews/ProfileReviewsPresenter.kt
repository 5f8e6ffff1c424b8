/*
 * Runs a reviews list screen. A Paginator loads review pages from userInteractor for the current
 * review type and an optional company id, and reports each loading state to the inner view
 * controller, which passes it on to the view state. When a company id is given, refresh also
 * fetches the company rating. It keeps that rating so the expand toggle can redraw it without
 * fetching again. Choosing a different tab changes the type that the paginator's lambda reads,
 * then restarts the paginator. onDestroy releases the paginator and the rating subscription.
 */
package ru.dramenia.app.presentation.profile.reviews

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.company.CompanyRating
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.domain.review.ReviewType
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyRatingWrapper
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class ProfileReviewsPresenter @Inject constructor(
        initParams: InitParams,
        private val userInteractor: UserInteractor,
        private val companyInteractor: CompanyInteractor,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val router: AppRouter,
        private val menuController: GlobalMenuController,
        private val authInteractor: AuthInteractor
) : BasePresenter<ProfileReviewsView>() {

    /**
     * Survives refreshes, so a rating that was expanded stays expanded when new rating data
     * arrives.
     */
    private var isRatingExpanded = false
    /**
     * Null until the first rating arrives, and always null when companyId is null.
     */
    private var rating: CompanyRating? = null
    private var currentType = ReviewType.ALL
    /**
     * Starts disposed, so refresh and onDestroy can call dispose before any rating request exists.
     */
    private var ratingDisposable: Disposable = Disposables.disposed()

    private val companyId: Long? = initParams.companyId
    /**
     * The lambda reads currentType on every request, so a tab change applies to the next load
     * without building a new paginator. Paginator's page argument is passed straight through.
     */
    private val paginator = Paginator(
            { userInteractor.getReviews(currentType, it, companyId) },
            ProfileReviewsViewController()
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first view attach starts both the review list load and, if there is a company, the
        // rating load.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here ends the paginator's work along with the presenter.
        paginator.release()
        ratingDisposable.dispose()
    }

    fun refresh() {
        paginator.refresh()

        companyId?.let {
            // Drops an unfinished rating request, so its late result cannot overwrite the result
            // of this newer refresh.
            ratingDisposable.dispose()
            ratingDisposable = companyInteractor.getCompanyRating(it)
                .subscribe({
                    rating = it
                    // Wraps the rating with the expand flag as it is when the result arrives.
                    viewState.showRating(CompanyRatingWrapper(it, isRatingExpanded))
                }, {
                    errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                })
        }
    }

    fun onRatingExpandClick() {
        isRatingExpanded = !isRatingExpanded
        // With no rating yet, only the flag flips; the next rating shown will use it.
        rating?.let { viewState.showRating(CompanyRatingWrapper(it, isRatingExpanded)) }
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onTabSelected(index: Int) {
        // Index 0 and any unknown index map to ALL; for example, index 2 gives NEGATIVE.
        val type = when (index) {
            1 -> ReviewType.POSITIVE
            2 -> ReviewType.NEGATIVE
            else -> ReviewType.ALL
        }

        // Selecting the tab that is already active does nothing, so the loaded pages are kept.
        if (type != currentType) {
            currentType = type
            paginator.restart()
        }
    }

    data class InitParams(val companyId: Long?)

    private inner class ProfileReviewsViewController : Paginator.ViewController<Review> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        /**
         * With an error, the error view is shown only through the handler's message callback; with
         * null, it is toggled with no message.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            error?.let {
                errorHandler.proceed(it) { message -> viewState.showEmptyError(show, message) }
            } ?: viewState.showEmptyError(show, null)
        }

        override fun showErrorMessage(error: Throwable) {
            // Errors other than the empty-screen error go to the system notifier instead of the
            // view state.
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Review>) {
            viewState.showReviews(show, data)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }
}
