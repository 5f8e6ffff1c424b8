/*
 * Serves company data by joining a remote CompanyService with a local ObjectBox cache of
 * CompanyEntity rows. Network results are mapped from response to entity, written to the box, then
 * mapped from entity to domain, while the cached readers query the box directly. Subscribe,
 * unsubscribe and notification toggles edit the cached entity only after the server succeeds, then
 * announce the change through two relays exposed as updates and subscriptionChanges. Nearly every
 * public call does its work on the io scheduler and delivers on the ui scheduler; clearData
 * empties the box.
 */
package ru.dramenia.app.model.repository.company

import com.jakewharton.rxrelay2.PublishRelay
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder.DESCENDING
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.dramenia.app.Pages
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.domain.callback.CallbackData
import ru.dramenia.app.domain.common.SortOrder
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyCategory
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.company.CompanyRating
import ru.dramenia.app.domain.company.CompanySort
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.domain.review.ReviewCreateData
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.domain.review.ReviewParam
import ru.dramenia.app.domain.review.ReviewType
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.mapper.company.CompanyCategoryResponseToDomainMapper
import ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper
import ru.dramenia.app.mapper.company.CompanyRatingResponseToDomainMapper
import ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper
import ru.dramenia.app.mapper.company.SearchResultResponseToDomainMapper
import ru.dramenia.app.mapper.event.HistoryEventResponseToDomainMapper
import ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper
import ru.dramenia.app.model.data.entity.CompanyEntity
import ru.dramenia.app.model.data.entity.CompanyEntity_
import ru.dramenia.app.model.data.net.ServerDateConverter
import ru.dramenia.app.model.data.net.request.ObjectIdRequest
import ru.dramenia.app.model.data.net.request.review.ReviewCreateParamRequest
import ru.dramenia.app.model.data.net.request.review.ReviewCreateRequest
import ru.dramenia.app.model.data.net.service.CompanyService
import ru.dramenia.app.model.system.DataLoadingStrategy
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

/**
 * Single cache owner for CompanyEntity rows: parents and branches share one box and are linked
 * through each entity's parent relation.
 */
class CompanyRepository @Inject constructor(
        boxStore: BoxStore,
        private val companyService: CompanyService,
        private val schedulers: SchedulersProvider,
        private val companyResponseToEntityMapper: CompanyResponseToEntityMapper,
        private val companyEntityToDomainMapper: CompanyEntityToDomainMapper,
        private val reviewResponseToDomainMapper: ReviewResponseToDomainMapper,
        private val historyEventResponseToDomainMapper: HistoryEventResponseToDomainMapper,
        private val reviewParamResponseToDomainMapper: ReviewParamResponseToDomainMapper,
        private val companyRatingResponseToDomainMapper: CompanyRatingResponseToDomainMapper,
        private val searchResultResponseToDomainMapper: SearchResultResponseToDomainMapper,
        private val companyCategoryResponseToDomainMapper: CompanyCategoryResponseToDomainMapper
) {

    /**
     * Holds both top-level companies and their branches, keyed by the server company id, which
     * lets getCachedCompany look rows up by that id.
     */
    private val companyBox = boxStore.boxFor(CompanyEntity::class.java)

    /**
     * A PublishRelay never terminates and does not replay, so observers only see edits made after
     * they subscribe.
     */
    private val updatesRelay = PublishRelay.create<Company>()
    /**
     * Emits the id on every successful subscribe or unsubscribe, even when that company is not in
     * the cache.
     */
    private val subscriptionChangesRelay = PublishRelay.create<Long>()

    /**
     * hide() keeps callers from casting back to the relay and pushing their own values.
     */
    val updates: Observable<Company> = updatesRelay
            .hide()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    val subscriptionChanges: Observable<Long> = subscriptionChangesRelay
            .hide()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The query is built inside defer, so it reads the box at subscription time on the io thread,
     * not when the method is called; conditions added to a QueryBuilder are combined with AND.
     */
    fun getCachedCompanies(filter: CompanyFilter): Single<List<Company>> {
        return Single.defer {
                    val builder = companyBox.query()

                    // Branch rows are skipped by keeping only entities flagged as parents.
                    if (!filter.withBranches) {
                        builder.equal(CompanyEntity_.isParent, true)
                    }

                    // A null isSubscriptions adds no condition, so subscribed and unsubscribed
                    // companies both match.
                    filter.isSubscriptions?.also { isSubscriptions ->
                        builder.equal(CompanyEntity_.isSigned, isSubscriptions)
                    }

                    val field = filter.sort.field
                    val order = filter.sort.order
                    // Ordering needs both a field and a direction: NAME with SortOrder.UNSORTED
                    // falls through and keeps the box's default order.
                    if (field != CompanySort.Field.UNSORTED && order != SortOrder.UNSORTED) {
                        val descending = order == SortOrder.DESCENDING
                        when (field) {
                            // Flag 0 gives ascending order; DESCENDING reverses it, e.g. RATING
                            // descending lists the highest avgRecallValue first.
                            CompanySort.Field.NAME -> builder.order(CompanyEntity_.name,
                                    if (descending) DESCENDING else 0)
                            CompanySort.Field.RATING -> builder.order(CompanyEntity_.avgRecallValue,
                                    if (descending) DESCENDING else 0)
                            CompanySort.Field.SUBSCRIBERS -> builder.order(CompanyEntity_.subscribersCount,
                                    if (descending) DESCENDING else 0)
                            // Unreachable after the check above; it only makes the when
                            // exhaustive.
                            CompanySort.Field.UNSORTED -> {}
                        }
                    }

                    val query = builder.build()
                    val cachedCompanies = query.find()
                    return@defer Single.just(cachedCompanies)
                }
                .map(companyEntityToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Always asks the server for one page of Pages.Company.PAGE_SIZE items; the server gets only
     * the sort field key, not filter.sort.order.
     */
    fun getCompanies(page: Int, filter: CompanyFilter, invalidateCache: Boolean): Single<List<Company>> {
        val query = filter.searchString
        val isSubscribed = filter.isSubscriptions
        // Adverts are always requested; saveCompanies later drops those with advertisement == 1,
        // so they show in this result but never in getCachedCompanies.
        val requestAdverts = true
        val withBranches = filter.withBranches
        val category = filter.categoryId
        val statementKey = filter.statementKey
        // Exhaustive over CompanySort.Field: UNSORTED sends a null orderBy, the others send the
        // companion keys.
        val sortOrder = when (filter.sort.field) {
            CompanySort.Field.UNSORTED -> null
            CompanySort.Field.RATING -> SORT_RATING
            CompanySort.Field.NAME -> SORT_NAME
            CompanySort.Field.SUBSCRIBERS -> SORT_SUBSCRIBERS
        }

        // Every fetched page is written into the box before being mapped, so the cache grows page
        // by page and nothing here removes rows that the server stopped returning.
        val networkRequest = fetchData(companyService.getCompanies(page, Pages.Company.PAGE_SIZE, query,
                needAds = requestAdverts, categories = category, orderBy = sortOrder,
                isSubscription = isSubscribed, needBranch = withBranches, statementKey = statementKey))
                .map(companyResponseToEntityMapper::map)
                .doOnSuccess { }
                .doOnSuccess(::saveCompanies)
                .map(companyEntityToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())

        return networkRequest
    }

    /**
     * Returns a Flowable because ALL_AVAILABLE can emit twice: once from the cache and once from
     * the server.
     */
    fun getInfo(companyId: Long, strategy: DataLoadingStrategy): Flowable<Company> {
        return Flowable.defer {
            // The detail response is saved through saveCompanyWithRelationsSaved, so a stored
            // parent link survives the overwrite.
            val networkSingle = fetchData(companyService.getCompanyInfo(companyId))
                    .map(companyResponseToEntityMapper::map)
                    .doOnSuccess(::saveCompanyWithRelationsSaved)
                    .map(companyEntityToDomainMapper::map)
                    .subscribeOn(schedulers.io())

            when (strategy) {
                // Single.amb takes the first source to signal; a cached entity is wrapped in
                // Single.just and emits synchronously, so the cached value wins and the network
                // source's result is dropped.
                DataLoadingStrategy.FIRST_AVAILABLE -> {
                    val availableSingles = mutableListOf<Single<Company>>()

                    // Runs inside defer with no outer subscribeOn, so this box read happens on the
                    // thread that subscribes.
                    val cachedCompanyEntity = getCachedCompany(companyId)
                    if (cachedCompanyEntity != null) {
                        availableSingles += Single.just(companyEntityToDomainMapper.map(cachedCompanyEntity))
                    }

                    availableSingles += networkSingle

                    return@defer Single.amb(availableSingles).toFlowable()
                }
                // Ignores the cache for reading; the network result still refreshes it.
                DataLoadingStrategy.MOST_RELEVANT -> {
                    return@defer networkSingle.toFlowable()
                }
                // mergeDelayError emits the cached company first, then the fresh one; a network
                // failure arrives only after the cached item, and with an empty cache it is the
                // only signal.
                DataLoadingStrategy.ALL_AVAILABLE -> {
                    val availableSingles = mutableListOf<Single<Company>>()

                    val cachedCompanyEntity = getCachedCompany(companyId)
                    if (cachedCompanyEntity != null) {
                        availableSingles += Single.just(companyEntityToDomainMapper.map(cachedCompanyEntity))
                    }

                    availableSingles += networkSingle

                    return@defer Single.mergeDelayError(availableSingles)
                }
            }
        }.observeOn(schedulers.ui(), true)
    }

    /**
     * Pages are DEFAULT_SIZE (20) items; type.value picks which review list the server returns.
     */
    fun getReviews(companyId: Long, type: ReviewType, page: Int): Single<List<Review>> {
        return fetchData(companyService.getCompanyReviews(companyId, type.value, page, DEFAULT_SIZE))
                .map(reviewResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Network only, paged by DEFAULT_SIZE; history is not cached.
     */
    fun getHistory(companyId: Long, page: Int): Single<List<HistoryEvent>> {
        return fetchData(companyService.getHistory(companyId, page, DEFAULT_SIZE))
                .map(historyEventResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Returns the server's string as is; the cached entity is not changed.
     */
    fun addCheckIn(companyId: Long): Single<String> {
        return fetchData(companyService.addCheckIn(companyId))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Rating is fetched fresh and not stored in the box.
     */
    fun getRating(companyId: Long): Single<CompanyRating> {
        return fetchData(companyService.getCompanyRating(companyId))
                .map(companyRatingResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Maps the review entity string to a numeric type: ORDER 1, APPOINTMENT 2, PRODUCT 3, anything
     * else 0. These are the same numbers addReview sends as recallType.
     */
    fun getReviewParams(reviewObject: ReviewObject): Single<List<ReviewParam>> {
        val paramsType = when(reviewObject.reviewEntity) {
            "ORDER" -> 1
            "APPOINTMENT" -> 2
            "PRODUCT" -> 3
            else -> 0
        }
        // reviewObject.companyId is sent with the type so the server can return that company's
        // parameter set.
        return fetchData(companyService.getReviewParams(paramsType, reviewObject.companyId))
                .map(reviewParamResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * The request is built inside defer, so the data is read at subscription time; each parameter
     * becomes an id/value pair.
     */
    fun addReview(companyId: Long, data: ReviewCreateData): Completable {
        return Single.defer {
            val company = ObjectIdRequest(companyId)
            val params: List<ReviewCreateParamRequest> = data.params
                    .map { ReviewCreateParamRequest(ObjectIdRequest(it.id), it.value) }
            with(data.reviewObject) {
                // The reviewed object's id goes into the order, appointment or product slot to
                // match reviewEntity, e.g. APPOINTMENT sets appointment and recallType 2.
                val reviewRequest = when (this.reviewEntity) {
                    "ORDER" -> {
                        ReviewCreateRequest(data.advantageText, data.disadvantageText,
                                company, order = ObjectIdRequest(reviewingId),
                                recallType = 1, recallEntity = reviewEntity,
                                listedParameters = params)
                    }
                    "APPOINTMENT" -> {
                        ReviewCreateRequest(data.advantageText, data.disadvantageText,
                                company, appointment = ObjectIdRequest(reviewingId),
                                recallType = 2, recallEntity = reviewEntity,
                                listedParameters = params)
                    }
                    "PRODUCT" -> {
                        ReviewCreateRequest(data.advantageText, data.disadvantageText,
                                company, product = ObjectIdRequest(reviewingId),
                                recallType = 3, recallEntity = reviewEntity,
                                listedParameters = params)
                    }
                    else -> {
                        // For any other entity, reviewingId itself fills the third argument, where
                        // the other branches pass the company, and recallType is 0.
                        ReviewCreateRequest(data.advantageText, data.disadvantageText,
                                ObjectIdRequest(reviewingId),
                                recallType = 0, recallEntity = reviewEntity,
                                listedParameters = params)
                    }
                }

                // fetchResult turns the service response into a Completable, so callers get no
                // review body back.
                return@defer Single.just(reviewRequest)
            }
        }.flatMap { companyService.addReview(it) }.let { requestSingle ->
            fetchResult(requestSingle)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
        }
    }

    /**
     * Both dates are converted to the server format before sending; the reply string is passed
     * through unchanged.
     */
    fun addCallback(companyId: Long, data: CallbackData): Single<String> {
        return fetchData(companyService.addCallback(companyId,
                ServerDateConverter.convertToServerDate(data.startDate),
                ServerDateConverter.convertToServerDate(data.endDate),
                data.text))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * After the server confirms, a cached entity is marked as signed, re-saved with its branches
     * and pushed to updates. The id goes to subscriptionChanges whether or not it was cached.
     */
    fun subscribe(companyId: Long): Completable = fetchResult(companyService.subscribe(companyId))
            .doOnComplete {
                companyBox.get(companyId)?.also { companyEntity ->
                    companyEntity.isSigned = true
                    saveCompanyWithRelations(companyEntity)

                    updatesRelay.accept(companyEntityToDomainMapper.map(companyEntity))
                }
                subscriptionChangesRelay.accept(companyId)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Mirrors subscribe, with isSigned cleared; the second service argument is always null here.
     */
    fun unsubscribe(companyId: Long): Completable = fetchResult(companyService.unsubscribe(companyId, null))
            .doOnComplete {
                companyBox.get(companyId)?.also { companyEntity ->
                    companyEntity.isSigned = false
                    saveCompanyWithRelations(companyEntity)

                    updatesRelay.accept(companyEntityToDomainMapper.map(companyEntity))
                }
                subscriptionChangesRelay.accept(companyId)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The server answers with the new notification state, and that boolean, not a local flip, is
     * written to the cache; callers only see completion.
     */
    fun toggleNotifications(companyId: Long): Completable = fetchData(companyService.toggleNotifications(companyId))
            .doOnSuccess { isEnabled ->
                getCachedCompany(companyId)?.also { companyEntity ->
                    companyEntity.isNotificationsEnabled = isEnabled
                    saveCompanyWithRelations(companyEntity)

                    updatesRelay.accept(companyEntityToDomainMapper.map(companyEntity))
                }
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Both arguments may be null and are passed to the service unchanged.
     */
    fun search(companyId: Long?, query: String?): Single<List<SearchResult>> {
        return fetchData(companyService.search(companyId, query))
                .map(searchResultResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * The full category tree comes from one call; it is not cached.
     */
    fun getCompanyCategoriesTree(): Single<List<CompanyCategory>> {
        return fetchData(companyService.getCompanyCategoriesTree())
                .map(companyCategoryResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Defaults to parent 0; an explicit null is passed through unchanged.
     */
    fun getCompanyCategories(parentId: Long? = 0): Single<List<CompanyCategory>> {
        return fetchData(companyService.getCompanyCategories(parentId))
                .map(companyCategoryResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Runs synchronously on the caller's thread and emits nothing on the relays, so open observers
     * are not told that the cache was emptied.
     */
    fun clearData() {
        companyBox.removeAll()
    }

    // Privates

    private fun getCachedCompany(companyId: Long): CompanyEntity? {
        // Box lookup by id; null when no entity with that id has been stored.
        return companyBox.get(companyId)
    }

    /**
     * Advert entries (advertisement == 1) are dropped before saving, so only real companies reach
     * the cache.
     */
    private fun saveCompanies(companies: List<CompanyEntity>) {
        companies
                .filterNot { it.advertisement == 1 }
                .forEach { saveCompanyWithRelations(it) }
    }

    /**
     * Each branch is linked to this company and put before the company itself; only one level of
     * branches is handled, not branches of branches.
     */
    private fun saveCompanyWithRelations(company: CompanyEntity) {
        val branches = company.branches
        if (branches.isNotEmpty()) {
            for (branch in branches) {
                branch.parent.target = company
                companyBox.put(branch)
            }
        }
        companyBox.put(company)
    }

    /**
     * Keeps the stored entity's parent relation on the fresh entity before the put, so a branch
     * does not lose its link to its parent; the fresh entity's own branches are not re-linked
     * here.
     */
    private fun saveCompanyWithRelationsSaved(company: CompanyEntity) {
        val savedCompany = getCachedCompany(company.id)
        val parentToOne = savedCompany?.parent
        if (parentToOne != null) {
            company.parent = parentToOne
        }
        companyBox.put(company)
    }

    companion object {

        /**
         * Page size for reviews and history; company lists use Pages.Company.PAGE_SIZE instead.
         */
        private const val DEFAULT_SIZE = 20

        /**
         * orderBy values the server accepts for the company list; an unsorted list sends null.
         */
        private const val SORT_NAME = "name"
        private const val SORT_RATING = "rating"
        private const val SORT_SUBSCRIBERS = "subscribers"
    }
}
