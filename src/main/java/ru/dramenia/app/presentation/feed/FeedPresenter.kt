/*
 * Drives the news feed screen: news pages load through a Paginator, optionally limited to one
 * company (companyId) and to stocks only (chosen by tab), and the inner FeedViewController turns
 * paginator callbacks into FeedView calls. Auth state changes restart the paginator, while company
 * subscription changes and tab switches refresh it. Updates from the news stream or from expanding
 * a post replace the matching item by id. Rating, voting, comments and attachments are handed to
 * delegates, and the remaining clicks navigate through the router. Subscriptions live until
 * destroy, when the paginator and actions delegate are also released.
 */
package ru.dramenia.app.presentation.feed

import com.yandex.mobile.ads.nativeads.NativeAdLoader

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.feed.FeedFilter
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper
import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.data.auth.Logout
import ru.dramenia.app.model.data.auth.SignedIn
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.auth.withCheckAuth
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.interactor.news.NewsInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.FeedTabController
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.news.NewsActionsDelegate
import ru.dramenia.app.presentation.news.NewsExpandDelegate

@InjectViewState
class FeedPresenter @Inject constructor(
    initParams: InitParams,
    private val userInteractor: UserInteractor,
    private val authInteractor: AuthInteractor,
    private val newsInteractor: NewsInteractor,
    private val companyInteractor: CompanyInteractor,
    private val menuController: GlobalMenuController,
    private val feedTabController: FeedTabController,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val domainToAdvertisementMapper: DomainToAdvertisementMapper,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val advertisementInteractor: AdvertisementInteractor,
    private val newsActionsDelegate: NewsActionsDelegate,
    private val errorHandler: ErrorHandler,
    private val router: AppRouter,
    private val eventTracker: EventTracker,
    private val feedConfig: FeedConfig
) : BasePresenter<FeedView>() {

    /**
     * A null companyId means the feed is not tied to one company; the value is copied into every
     * FeedFilter.
     */
    data class InitParams(val companyId: Long?)

    private var onlyStocks: Boolean = false
    private val expandDelegate = NewsExpandDelegate()

    private val companyId: Long? = initParams.companyId
    /**
     * Built anew on each call, so loads started after onlyStocks changes use the new value.
     */
    private fun getFilter() = FeedFilter(onlyStocks = onlyStocks, companyId = companyId)

    /**
     * The loader passes true as the last getNews argument only for page 1; the last lambda reads
     * cached news under the same filter.
     */
    private val paginator = Paginator(
        { page -> newsInteractor.getNews(page, getFilter(), page == 1) },
        FeedViewController(),
        { newsInteractor.getCachedNews(getFilter()) }
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeOnAuthStateChanges()
        subscribeOnSubscriptionsChanges()
        subscribeOnFeedChanges()
        loadBonusCard(true)

        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "FeedPresenter", "Новости"))
        // The selected tab index from FeedTabController is mirrored to the view until the
        // presenter is destroyed.
        feedTabController.tabId.subscribe({
            viewState.selectTab(it)
        }, {}).untilDestroy()
    }

    /**
     * The paginator and actions delegate are released only here, after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        newsActionsDelegate.release()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    /**
     * expandDelegate stores the expanded state that showData applies through wrap, so the news is
     * handed back to the paginator under its id.
     */
    fun onExpandClick(news: News) {
        expandDelegate.expand(news)
        updateItem(news)
    }

    fun onRateClick(news: News, isIncrease: Boolean) {
        newsActionsDelegate.rate(news, isIncrease)
    }

    fun onPollOptionClick(pollOption: PollOption) {
        newsActionsDelegate.vote(pollOption)
    }

    /**
     * Returns the delegate's result to the view unchanged.
     */
    fun onCommentsClick(news: News): Boolean {
        return newsActionsDelegate.openChat(news)
    }

    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment, true)
    }

    fun onWantClick(news: News) {
        router.navigateTo("stock want screen", news.id)
        eventTracker.sendEvent(
            OpenActionEvent("Нажатие кнопки Хочу", "FeedPresenter", actionId = news.id, actionName = news.name, fromFeed = true)
        )
    }

    /**
     * The local companyId shadows the presenter's filter field; news without a company id makes
     * the tap do nothing.
     */
    fun onLogoClick(news: News) {
        val companyId = news.companyId
        if (companyId != null) {
            router.navigateTo("company detail screen", CompanyDetailStartParams(companyId))
        }
    }

    /**
     * The menu opens only through invokeWithAuthCheck, so the auth check decides whether the
     * lambda runs.
     */
    fun onNavigationClick() {
        authInteractor.invokeWithAuthCheck { menuController.open() }
    }

    /**
     * Tab 0 shows all news and any other index shows only stocks. Moving from tab 1 to tab 2 keeps
     * onlyStocks true and triggers no refresh, while moving from 0 to 1 flips it and refreshes.
     */
    fun onTabSelected(index: Int) {
        val newOnlyStocks = (index != 0)
        if (onlyStocks != newOnlyStocks) {
            onlyStocks = newOnlyStocks
            paginator.refresh()
        }
    }

    fun getNativeAds(blockId: String): NativeAdLoader = advertisementInteractor.getNativeAds(blockId)

    fun onBackPressed() = router.exit()

    private fun subscribeOnFeedChanges() {
        newsInteractor.getNewsUpdates()
            .subscribe({ updateItem(it) }, {})
            .untilDestroy()
    }

    private fun subscribeOnAuthStateChanges() {
        authInteractor.authState
            .subscribe(
                { authState ->
                    val shouldRestart = authState !is Logout || !authState.authRequired
                    if (shouldRestart) {
                        paginator.restart()
                    }
                    // Tabs are visible only in the SignedIn state.
                    viewState.showTabs(authState is SignedIn)
                },
                {}
            )
            .untilDestroy()
    }

    /**
     * Any emission of company subscription changes triggers a paginator refresh under the current
     * filter.
     */
    private fun subscribeOnSubscriptionsChanges() {
        companyInteractor.subscriptionChanges
            .subscribe({ paginator.refresh() }, {})
            .untilDestroy()
    }

    /**
     * Replaces the paginator item whose id equals news.id; both expand clicks and the news update
     * stream go through here.
     */
    private fun updateItem(news: News) {
        paginator.updateItem({ it.id == news.id }, news)
    }

    private fun loadBonusCard(refresh: Boolean) {
        userInteractor.getBonusCard(refresh)
            .withCheckAuth(authInteractor)
            .doOnSubscribe { }
            .doAfterTerminate { }
            .subscribe({
            }, {
                errorHandler.proceed(it) { }
            })
            .untilDestroy()
    }

    /**
     * An inner class, so it can reach the presenter's viewState, errorHandler, expandDelegate and
     * feedConfig.
     */
    inner class FeedViewController : Paginator.ViewController<News> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        /**
         * With an error, errorHandler turns it into the value passed to the view; without one, the
         * empty error state is set with null.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            } else {
                viewState.showEmptyError(show, null)
            }
        }

        /**
         * Unlike showEmptyError, the handled message goes through systemMessageNotifier rather
         * than viewState.
         */
        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        /**
         * The list is typed Any because it mixes wrapped news with ad models, and input order is
         * kept. For example, advertisement values [0, 3, 0] give two wrapped news when
         * blockIdNewsNative is empty, or news, ad, news when it is set.
         */
        override fun showData(show: Boolean, data: List<News>) {
            val mappedData = mutableListOf<Any>()
            data.forEach {
                // Only items with advertisement == 0 are regular news; the rest are shown as native ads
                // when an ad block is configured and skipped otherwise
                if (it.advertisement == 0) {
                    mappedData += expandDelegate.wrap(it)
                } else if (!feedConfig.blockIdNewsNative.isNullOrEmpty()) {
                    mappedData += domainToAdvertisementMapper.map(it)
                }
            }
            viewState.showData(show, mappedData)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }
}
