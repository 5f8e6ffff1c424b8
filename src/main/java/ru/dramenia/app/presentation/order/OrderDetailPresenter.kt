/*
 * Loads one order by the id from its init params and turns it into an ordered list of display
 * sections for the view. Loading starts on the first view attach and again on each refresh.
 * Progress is shown from subscription until the stream ends either way, and errors become a system
 * message. Review taps and back presses go to the router.
 */
package ru.dramenia.app.presentation.order

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.order.OrderDeliveryCost
import ru.dramenia.app.domain.order.OrderInfo
import ru.dramenia.app.domain.order.OrderInfoCommentary
import ru.dramenia.app.domain.order.OrderInfoDelivery
import ru.dramenia.app.domain.order.OrderInfoItems
import ru.dramenia.app.domain.order.OrderInfoPaymentType
import ru.dramenia.app.domain.order.OrderInfoReview
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.model.interactor.order.OrderInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.review.ReviewCreateInitParams

@InjectViewState
class OrderDetailPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    initParams: InitParams,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val router: AppRouter
) : BasePresenter<OrderDetailView>() {
    /**
     * Read once at construction, so every load, refreshes included, uses this same id.
     */
    private val orderId = initParams.orderId

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getOrder()
    }

    fun onOrderReviewClick(reviewObject: ReviewObject) {
        router.navigateTo("company review create screen", ReviewCreateInitParams(reviewObject))
    }

    fun onBackPressed() {
        router.exit()
    }

    fun refresh() {
        getOrder()
    }

    /**
     * Each successful load also sends an open-screen analytics event, so a refresh sends it again.
     */
    private fun getOrder() {
        orderInteractor.getOrder(orderId)
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doAfterTerminate {
                viewState.showProgress(false)
            }
            .subscribe(
                { extended ->
                    val items = mutableListOf<OrderInfo>()
                    eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenOrderScreen", "Заказ", extended.id))
                    // Sections are added in a fixed order: items first, then only those optional
                    // parts that have content, and the review section last.
                    items += OrderInfoItems(extended.items)
                    extended.delivery?.let {
                        items += OrderInfoDelivery(it)
                    }
                    extended.deliveryCost?.let {
                        // A cost of 0 or below adds no row, so only a positive cost is shown.
                        if (it > 0) {
                            items += OrderDeliveryCost(it)
                        }
                    }
                    extended.paymentType?.let {
                        // A payment type with an empty name adds no row, and neither does an empty
                        // comment below.
                        if (it.name.isNotEmpty()) {
                            items += OrderInfoPaymentType(it)
                        }
                    }
                    extended.comment?.let {
                        if (it.isNotEmpty()) {
                            items += OrderInfoCommentary(it)
                        }
                    }
                    // Always added, even when reviews are not allowed; the flag and any existing
                    // review travel with it.
                    items += OrderInfoReview(
                        extended.reviewAllowed,
                        extended.review,
                        extended.company,
                        extended.id
                    )
                    viewState.showOrder(items)
                },
                {
                    errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                }
            )
            .untilDestroy()
    }

    data class InitParams(
        val orderId: Long
    )
}
