/*
 * Forwards news feed reads, stock, rating and poll actions to NewsRepository, and turns a news
 * item's conversation into navigation to the chat screen. Return types are whatever the repository
 * calls return. The only logic of its own is in openChat.
 */
package ru.dramenia.app.model.interactor.news

import io.reactivex.Completable
import io.reactivex.Observable
import ru.dramenia.app.domain.feed.FeedFilter
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.repository.auth.AuthRepository
import ru.dramenia.app.model.repository.news.NewsRepository
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import javax.inject.Inject

class NewsInteractor @Inject constructor(private val newsRepository: NewsRepository,
                                         private val authRepository: AuthRepository,
                                         private val router: AppRouter) {


    fun getNewsUpdates() = newsUpdates

    /**
     * This is read once when the object is built, so every getNewsUpdates caller gets the same
     * Observable instance from the repository.
     */
    private val newsUpdates: Observable<News> = newsRepository.updates

    fun getCachedNews(filter: FeedFilter) = newsRepository.getCachedNews(filter)

    /**
     * clearCache defaults to false, so plain paged calls keep earlier cached pages.
     */
    fun getNews(page: Int, filter: FeedFilter, clearCache: Boolean = false) = newsRepository.getNews(page, filter, clearCache)

    fun getNews(newsId: Long) = newsRepository.getNews(newsId)

    fun wantStock(stockId: Long) = newsRepository.wantStock(stockId)

    fun rate(newsId: Long, isIncrease: Boolean) = newsRepository.rate(newsId, isIncrease)

    fun vote(pollOption: PollOption) = newsRepository.vote(pollOption)

    fun openChat(news: News): Completable {
        // fromAction defers navigation until the Completable is subscribed. If conversationId is
        // null, it completes without navigating.
        return Completable.fromAction {
            news.conversationId?.let {
                router.navigateTo("chat screen", ChatStartParams(it))
            }
        }
    }
}
