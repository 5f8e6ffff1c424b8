/*
 * Drives the screen where the user confirms wanting the stock entry identified by stockId. On
 * first attach it fetches the news entry, keeps its name and passes the entry to the view. The
 * Want button logs an analytics event and then calls wantStock, with a loading state shown around
 * the request. On success the screen closes and the response goes to the dynamic-button delegate.
 * Failures from either request go to the error handler, with sending a system message as the
 * fallback, while back presses and attachment taps go straight to the router and the attachment
 * delegate.
 */
package ru.dramenia.app.presentation.stockwant

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.model.interactor.news.NewsInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class StockWantPresenter @Inject constructor(
    initParams: InitParams,
    private val newsInteractor: NewsInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val dynamicButtonClickDelegate: DynamicButtonClickDelegate,
    private val eventTracker: EventTracker
) : BasePresenter<StockWantView>() {

    data class InitParams(val stockId: Long)

    private val stockId = initParams.stockId
    /**
     * Set only when loadStock succeeds, so a Want click before that sends the event with a null
     * action name.
     */
    private var stockName: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadStock()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment)
    }

    fun onWantClick() {
        eventTracker.sendEvent(OpenActionEvent("Нажатие кнопки Хочу", "FeedPresenter", actionId = stockId, actionName = stockName))

        takeInAction()
    }

    /**
     * Loading is switched on at subscription and switched off after either success or error.
     */
    private fun takeInAction() {
        newsInteractor.wantStock(stockId)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe({
                router.exit()
                dynamicButtonClickDelegate.onButtonClick(it)
            }, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })
            .untilDestroy()
    }

    private fun loadStock() {
        newsInteractor.getNews(stockId)
            .subscribe({
                stockName = it.name
                viewState.showStockInfo(it)
            }, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })
            .untilDestroy()
    }
}
