/*
 * Shows a paged list of orders, filtered by an optional company id, and reloads the list whenever
 * the order interactor reports a change. A Paginator fetches pages by request number and reports
 * back through a view controller that forwards each state to the view, with errors turned into
 * messages by the error handler. Clicks open the order detail screen or the review creation
 * screen.
 */
package ru.dramenia.app.presentation.order

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.order.OrderExtended
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.model.interactor.order.OrderInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.review.ReviewCreateInitParams

@InjectViewState
class OrdersPresenter @Inject constructor(
    initParams: InitParams,
    private val orderInteractor: OrderInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val router: AppRouter
    )
    : BasePresenter<OrdersView>() {

    /**
     * May be null; it is passed unchanged to every page request.
     */
    private val companyId = initParams.companyId

    override fun onFirstViewAttach() {
        // Subscribed before the first refresh; each reported change starts a full refresh of the
        // list.
        orderInteractor
            .getOrderChanges()
            .subscribe({
                refresh()
            },{

            })
            .untilDestroy()

        super.onFirstViewAttach()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
    }

    /**
     * Built at construction, before onFirstViewAttach runs, so refresh can use it even though it
     * is declared below.
     */
    private val paginator = Paginator(
        { requestNumber ->
            orderInteractor.getOrders(requestNumber, companyId)
        },
        object : Paginator.ViewController<OrderExtended> {
            override fun showEmptyProgress(show: Boolean) {
                viewState.showEmptyProgress(show)
            }

            // With an error, the handler's message is shown; without one, a null message is passed
            // along with the flag.
            override fun showEmptyError(show: Boolean, error: Throwable?) {
                error?.let {
                    errorHandler.proceed(it) { message -> viewState.showEmptyError(show, message) }
                } ?: viewState.showEmptyError(show, null)
            }

            override fun showErrorMessage(error: Throwable) {
                // Unlike the empty-state error, this goes out as a system message rather than
                // through the view state.
                errorHandler.proceed(error) { message -> systemMessageNotifier.send(message) }
            }

            override fun showEmptyView(show: Boolean) {
                viewState.showEmptyView(show)
            }

            override fun showData(show: Boolean, data: List<OrderExtended>) {
                viewState.showOrders(show, data)
            }

            override fun showRefreshProgress(show: Boolean) {
                viewState.showRefreshProgress(show)
            }

            override fun showPageProgress(show: Boolean) {
                viewState.showPageProgress(show)
            }
        }
    )

    fun onOrderClick(orderExtended: OrderExtended) {
        // Only the order id is passed to the detail screen.
        router.navigateTo("order detail screen", OrderDetailStartParams(orderExtended.id))
    }

    fun onOrderReviewClick(reviewObject: ReviewObject) {
        router.navigateTo("company review create screen", ReviewCreateInitParams(reviewObject))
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

    data class InitParams(val companyId: Long?)
}
