/*
 * Keeps a filtered, paged news feed in an ObjectBox store and serves it as Rx streams. Network
 * results from NewsService are mapped to entities, saved with their polls, poll options and
 * attachments, then mapped to domain News for the caller. Cached reads query the same box with the
 * filter's stock and company fields. Rating and voting patch stored entities and push each changed
 * item through a relay that `updates` exposes. Every public stream except the single-item lookup
 * subscribes on the io scheduler and delivers on the ui scheduler.
 */
package ru.dramenia.app.model.repository.news

import com.jakewharton.rxrelay2.PublishRelay

import io.objectbox.BoxStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.dramenia.app.Pages
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.feed.FeedFilter
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper
import ru.dramenia.app.mapper.news.NewsEntityToDomainMapper
import ru.dramenia.app.mapper.news.NewsResponseToEntityMapper
import ru.dramenia.app.mapper.poll.PollResponseToEntityMapper
import ru.dramenia.app.model.data.entity.AttachmentEntity
import ru.dramenia.app.model.data.entity.NewsEntity
import ru.dramenia.app.model.data.entity.NewsEntity_
import ru.dramenia.app.model.data.entity.PollEntity
import ru.dramenia.app.model.data.entity.PollOptionEntity
import ru.dramenia.app.model.data.net.response.dynamicbutton.DynamicButtonResponse
import ru.dramenia.app.model.data.net.service.NewsService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class NewsRepository @Inject constructor(
        boxStore: BoxStore,
        private val schedulers: SchedulersProvider,
        private val newsService: NewsService,
        private val newsResponseToEntityMapper: NewsResponseToEntityMapper,
        private val newsEntityToDomainMapper: NewsEntityToDomainMapper,
        private val pollResponseToEntityMapper: PollResponseToEntityMapper,
        private val dynamicButtonResponseToDomainMapper: DynamicButtonResponseToDomainMapper
) {

    private val newsBox = boxStore.boxFor(NewsEntity::class.java)
    private val pollBox = boxStore.boxFor(PollEntity::class.java)
    private val pollOptionBox = boxStore.boxFor(PollOptionEntity::class.java)
    private val attachmentBox = boxStore.boxFor(AttachmentEntity::class.java)

    /**
     * A PublishRelay never terminates and emits only to current subscribers, so changes pushed
     * before someone subscribes to `updates` are not replayed.
     */
    private val updatesRelay = PublishRelay.create<News>()
    val updates: Observable<News> = updatesRelay.hide()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Filter conditions combine with AND. An onlyStocks of false adds no stock condition, and a
     * null companyId adds no company condition. Results come newest first by descending id.
     */
    fun getCachedNews(filter: FeedFilter): Single<List<News>> {
        // defer builds and runs the query at subscription time on the io scheduler, not on the
        // calling thread when the method is invoked.
        return Single.defer {
            val query = newsBox.query()
            if (filter.onlyStocks) {
                query.equal(NewsEntity_.isAction, filter.onlyStocks)
            }
            filter.companyId?.let {
                query.equal(NewsEntity_.companyId, filter.companyId!!)
            }
            Single.just(query.orderDesc(NewsEntity_.id).build().find())
        }
                .map { newsEntityToDomainMapper.map(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Ads are requested from the server and returned to the caller, but saveNews drops them, so
     * they never appear in getCachedNews results.
     */
    fun getNews(page: Int, filter: FeedFilter, clearCache: Boolean): Single<List<News>> {
        return newsService.getNews(page,
                Pages.News.PAGE_SIZE,
                filter.searchString,
                filter.onlyStocks,
                filter.companyId,
                needAds = true)
                .fetchData()
                .map { newsResponseToEntityMapper.map(it) }
                .doOnSuccess {
                    // The wipe runs only after a successful response, so a failed request leaves
                    // the previous cache in place. With clearCache true, the cache is replaced by
                    // this page instead of having it appended.
                    if (clearCache) clearData()
                    saveNews(it)
                }
                .map { newsEntityToDomainMapper.map(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Emits nothing when the id is not stored. There is no subscribeOn here, so the box lookup
     * runs on whatever thread subscribes.
     */
    fun getNews(newsId: Long): Maybe<News> {
        return Maybe.defer {
            val news = getNewsById(newsId)
            if (news != null) {
                Maybe.just(news)
            } else {
                Maybe.empty()
            }
        }
                .map { newsEntityToDomainMapper.map(it) }
                .observeOn(schedulers.ui())
    }

    fun wantStock(stockId: Long): Single<DynamicButton> {
        return newsService.wantStock(stockId)
                .fetchData()
                .map {
                    // Only the action from the response is kept. The wrapper's other fields are
                    // fixed at 0L and nulls.
                    dynamicButtonResponseToDomainMapper.map(
                            DynamicButtonResponse(0L, null, null, it.dynamicButtonAction))
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Only marked, like and dislike are copied from the server's copy onto the stored entity. If
     * the news is not cached, nothing is saved or emitted, yet the Completable still completes.
     */
    fun rate(newsId: Long, isIncrease: Boolean): Completable {
        return newsService.updateRatingNews(companyNewsId = newsId, isIncrease = isIncrease)
                .fetchData()
                .map { newsResponseToEntityMapper.map(it) }
                .flatMapCompletable {
                    getNewsById(newsId)?.also { news ->
                        news.marked = it.marked
                        news.like = it.like
                        news.dislike = it.dislike
                        saveNews(news)
                        updatesRelay.accept(newsEntityToDomainMapper.map(news))
                    }
                    return@flatMapCompletable Completable.complete()
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun vote(pollOption: PollOption): Completable {
        return newsService.takePartInPoll(pollId = pollOption.poll.id,
                optionId = pollOption.id)
                .fetchData()
                .map { pollResponseToEntityMapper.map(it) }
                .flatMapCompletable {
                    // Every cached news item that points at this poll gets the new poll entity.
                    // Each one is emitted on the relay before the whole list is saved.
                    getNewsForPoll(pollOption.poll.id).also { newsList ->
                        newsList.forEach { news ->
                            news.poll.target = it
                            updatesRelay.accept(newsEntityToDomainMapper.map(news))
                        }
                        saveNews(newsList)
                    }
                    return@flatMapCompletable Completable.complete()
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Runs synchronously on the calling thread. Inside getNews it runs on the io scheduler because
     * it is called from doOnSuccess.
     */
    fun clearData() {
        newsBox.removeAll()
        pollBox.removeAll()
        pollOptionBox.removeAll()
    }

    private fun getNewsById(id: Long): NewsEntity? {
        return newsBox.get(id)
    }

    private fun getNewsForPoll(pollId: Long): List<NewsEntity> {
        return newsBox.query()
                .equal(NewsEntity_.pollId, pollId)
                .build()
                .find()
    }

    private fun saveNews(entity: NewsEntity) {
        // Advertisement entries are not cached
        if (entity.advertisement == 1) return
        // Related rows are written before the news row itself.
        saveNewsRelations(entity)
        newsBox.put(entity)
    }

    private fun saveNews(entities: List<NewsEntity>) {
        entities.forEach { saveNews(it) }
    }

    private fun saveNewsRelations(entity: NewsEntity) {
        // A news item without a poll skips this block, but its attachments below are still
        // written.
        entity.poll.target?.also {
            // Pending ToMany changes on the options are applied before the options and the poll
            // are put.
            it.options.applyChangesToDb()
            pollOptionBox.put(it.options)
            pollBox.put(it)
        }

        entity.attachments.applyChangesToDb()
        attachmentBox.put(entity.attachments)
    }
}
