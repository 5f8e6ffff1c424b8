/*
 * Drives the company reviews screen. A Paginator loads pages of the company's reviews, filtered by
 * the selected tab, and a separate rating request feeds a rating card that can be expanded or
 * collapsed. refresh restarts both loads. It runs on first attach, and again when the review
 * creation screen reports success through a result listener that exists only while a view is
 * attached. Both subscriptions are released in onDestroy.
 */
package ru.dramenia.app.presentation.company.features.reviews

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.company.CompanyRating
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.domain.review.ReviewType
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanyRatingWrapper
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.review.ReviewCreateInitParams

@InjectViewState
class CompanyReviewsPresenter @Inject constructor(
        initParams: CompanyInitParams,
        private val authInteractor: AuthInteractor,
        private val companyInteractor: CompanyInteractor,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val router: AppRouter
) : BasePresenter<CompanyReviewsView>() {

    private val companyId: Long = initParams.companyId
    private var rating: CompanyRating? = null
    private var currentType: ReviewType = ReviewType.ALL
    private var isRatingExpanded: Boolean = false

    /**
     * Starts out disposed, so refresh can dispose it before the first request without a null
     * check.
     */
    private var ratingDisposable: Disposable = Disposables.disposed()

    /**
     * The loader reads currentType on every call, so after a tab change the restarted paginator
     * fetches with the new filter.
     */
    private val paginator = Paginator(
            { companyInteractor.getCompanyReviews(companyId, currentType, it) },
            ProfileReviewsViewController()
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    override fun attachView(view: CompanyReviewsView) {
        super.attachView(view)
        // Only a result equal to true reloads. Null or any other value is ignored.
        router.setResultListener(RequestCodes.REVIEW_CREATE) { result ->
            if (result == true)
                refresh()
        }
    }

    override fun detachView(view: CompanyReviewsView) {
        super.detachView(view)
        router.removeResultListener(RequestCodes.REVIEW_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        ratingDisposable.dispose()
    }

    fun refresh() {
        paginator.refresh()
        // Cancels a rating request that is still running, so a stale response cannot overwrite a
        // newer one.
        ratingDisposable.dispose()

        ratingDisposable = companyInteractor.getCompanyRating(companyId).subscribe({
            // Kept so that expanding or collapsing can redraw the card without a new request.
            rating = it

            viewState.showRating(CompanyRatingWrapper(it, isRatingExpanded))
        }, {

            errorHandler.proceed(it) { systemMessageNotifier.send(it) }
        })
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onTabSelected(index: Int) {
        // Index 1 maps to positive and 2 to negative. Index 0 or any other index falls back to
        // all.
        val type = when (index) {
            1 -> ReviewType.POSITIVE
            2 -> ReviewType.NEGATIVE
            else -> ReviewType.ALL
        }
        // Re-selecting the current tab does nothing. A change from index 0 to 1 sets POSITIVE and
        // restarts the paginator.
        if (type != currentType) {
            currentType = type
            paginator.restart()
        }
    }

    fun onRatingExpandClick() {
        isRatingExpanded = !isRatingExpanded
        // The flag flips even before a rating has arrived, so the first loaded rating is drawn in
        // the toggled state.
        rating?.let {
            viewState.showRating(CompanyRatingWrapper(it, isRatingExpanded))
        }
    }

    fun onAddReviewClick() {
        // Navigation happens only inside the auth check callback. The company id fills both id
        // slots, and the request code ties the result to the listener set in attachView.
        authInteractor.invokeWithAuthCheck {
            router.navigateTo(
                "company review create screen",
                ReviewCreateInitParams(ReviewObject(companyId, companyId, "COMPANY")),
                RequestCodes.REVIEW_CREATE
            )
        }
    }

    inner class ProfileReviewsViewController : Paginator.ViewController<Review> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // With an error, the handler chooses the message shown. Without one, the empty-error
            // state is set with no message.
            if (error != null) {
                errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            } else {
                viewState.showEmptyError(show, null)
            }
        }

        override fun showErrorMessage(error: Throwable) {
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
