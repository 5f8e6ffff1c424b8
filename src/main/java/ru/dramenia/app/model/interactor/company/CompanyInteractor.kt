/*
 * Gives company screens one entry point over the company, catalog and chat repositories, mostly
 * passing calls straight through to CompanyRepository. A few methods add logic of their own. Page
 * loading decides a repository flag, and company loading maps two booleans onto a
 * DataLoadingStrategy. Private chat creation first loads the company and then creates a chat for
 * it, and search results are also saved to the catalog repository.
 */
package ru.dramenia.app.model.interactor.company

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.domain.callback.CallbackData
import ru.dramenia.app.domain.chat.ChatCreateParams
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyCategory
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.company.CompanyRating
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.domain.review.ReviewCreateData
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.domain.review.ReviewParam
import ru.dramenia.app.domain.review.ReviewType
import ru.dramenia.app.model.repository.catalog.CatalogRepository
import ru.dramenia.app.model.repository.chat.ChatRepository
import ru.dramenia.app.model.repository.company.CompanyRepository
import ru.dramenia.app.model.system.DataLoadingStrategy

class CompanyInteractor @Inject constructor(
        private val companyRepository: CompanyRepository,
        private val catalogRepository: CatalogRepository,
        private val chatRepository: ChatRepository
) {

    val companiesUpdates: Observable<Company> = companyRepository.updates
    val subscriptionChanges: Observable<Long> = companyRepository.subscriptionChanges

    fun getCachedCompanies(filter: CompanyFilter): Single<List<Company>> = companyRepository.getCachedCompanies(filter)

    /**
     * The boolean passed on is true only for page 1 with no search text: page 1 with searchString
     * null gives true, while page 2 or any search string gives false.
     */
    fun getCompanies(page: Int, filter: CompanyFilter): Single<List<Company>> = companyRepository
            .getCompanies(page, filter, page == 1 && filter.searchString == null)

    /**
     * withCache and firstAvailable both true gives FIRST_AVAILABLE. withCache false gives
     * MOST_RELEVANT whatever firstAvailable is. The defaults, true and false, give ALL_AVAILABLE.
     */
    fun getCompany(companyId: Long, withCache: Boolean = true, firstAvailable: Boolean = false): Flowable<Company> {
        return companyRepository.getInfo(companyId, when {
            withCache && firstAvailable -> DataLoadingStrategy.FIRST_AVAILABLE
            !withCache -> DataLoadingStrategy.MOST_RELEVANT
            else -> DataLoadingStrategy.ALL_AVAILABLE
        })
    }

    fun getCompanyHistory(companyId: Long, page: Int): Single<List<HistoryEvent>> = companyRepository.getHistory(companyId, page)

    fun addCheckIn(companyId: Long): Single<String> = companyRepository.addCheckIn(companyId)

    fun getCompanyReviews(companyId: Long, type: ReviewType, page: Int): Single<List<Review>> =
            companyRepository.getReviews(companyId, type, page)

    fun getReviewParams(reviewObject: ReviewObject): Single<List<ReviewParam>> = companyRepository.getReviewParams(reviewObject)

    fun getCompanyRating(companyId: Long): Single<CompanyRating> = companyRepository.getRating(companyId)

    fun addReview(companyId: Long, data: ReviewCreateData): Completable = companyRepository.addReview(companyId, data)

    fun addCallback(companyId: Long, data: CallbackData): Single<String> = companyRepository.addCallback(companyId, data)

    /**
     * Loads the company with FIRST_AVAILABLE and creates a chat for each emitted company. The
     * company's id is the only member, and its name is the title, or an empty string when the name
     * is null.
     */
    fun createPrivateChat(companyId: Long): Flowable<Long> = getCompany(companyId, true, true)
            .flatMapSingle { company ->
                chatRepository.createChat(ChatCreateParams(longArrayOf(company.id), company.name ?: ""))
            }

    fun subscribe(companyId: Long): Completable = companyRepository.subscribe(companyId)

    fun unsubscribe(companyId: Long): Completable = companyRepository.unsubscribe(companyId)

    /**
     * Routes a desired state to subscribe or unsubscribe.
     */
    fun setSubscription(companyId: Long, subscribe: Boolean): Completable = if (subscribe) subscribe(companyId) else unsubscribe(companyId)

    fun toggleNotifications(companyId: Long): Completable = companyRepository.toggleNotifications(companyId)

    /**
     * The successful result list goes to catalogRepository.saveSearch as a side effect before
     * reaching the subscriber, and on error nothing is saved.
     */
    fun search(companyId: Long?, s: String?): Single<List<SearchResult>> {
        return companyRepository.search(companyId, s)
                .doOnSuccess { catalogRepository.saveSearch(it) }
    }

    fun getCompanyCategoriesTree(): Single<List<CompanyCategory>> = companyRepository.getCompanyCategoriesTree()

    fun getCompanyCategories(parentId: Long): Single<List<CompanyCategory>> = companyRepository.getCompanyCategories(parentId)

}
