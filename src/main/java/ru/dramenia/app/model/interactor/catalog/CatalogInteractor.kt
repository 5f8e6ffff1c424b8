/*
 * Forwards catalog, basket and appointment requests to the catalog repository and returns its Rx
 * types mostly unchanged. Basket state lives in the repository, and its streams are passed through
 * as they are. Only a few methods add logic of their own: the company filter on cart product
 * changes, the ±1 amount arithmetic, the choice of loading strategy for baskets and dropping
 * action items from a product's order items. The booking methods share branch and service ids.
 * getTimeSlots adds a date, and makeAppointment takes the TimeSlot type that getTimeSlots returns.
 */
package ru.dramenia.app.model.interactor.catalog

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.AllCatalogs
import ru.dramenia.app.domain.catalog.AvailableParameters
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.domain.catalog.CompanyProduct
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.RemoveProduct
import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.model.repository.auth.AuthRepository
import ru.dramenia.app.model.repository.catalog.CatalogRepository
import ru.dramenia.app.model.system.DataLoadingStrategy

class CatalogInteractor @Inject constructor(
        private val authRepository: AuthRepository,
        private val catalogRepository: CatalogRepository
) {

    /**
     * Read from the repository once, at construction, so every caller gets the same Observable
     * instance.
     */
    val basketPositionsCount: Observable<Int> = catalogRepository.basketPositionsCount

    val basketChanges: Observable<List<Basket>> = catalogRepository.basketChanges

    /**
     * Narrows the repository's cart product stream to one company; with companyId 5, events for
     * company 7 are dropped.
     */
    fun getBasketProductChanges(companyId: Long): Observable<CompanyProduct> = catalogRepository.cartProductChanges
            .filter { it.companyId == companyId }

    /**
     * catalogId defaults to 0 and is passed on unchanged; the repository decides what 0 selects.
     */
    fun getAllCatalogs(companyId: Long, catalogId: Long = 0): Single<AllCatalogs> =
            catalogRepository.getAllCatalogs(companyId, catalogId)

    fun getRelationProduct(companyId: Long, productId: Long): Single<List<Product>> =
            catalogRepository.getRelationProduct(companyId, productId)

    fun getProductId(companyId: Long, productId: Long): Single<Product> =
            catalogRepository.getProductId(companyId, productId)

    fun addToBasket(createProduct: CreateProduct): Completable = catalogRepository.addToBasket(createProduct)

    fun removeFromBasket(removeProduct: RemoveProduct): Completable =
            catalogRepository.removeFromBasket(removeProduct)

    /**
     * The new amount comes from the item as passed and is not re-read, so an item holding amount 3
     * sends 4.
     */
    fun increaseCountInBasket(basketItem: BasketItem): Completable =
            catalogRepository.updateOrderItemAmount(
                    basketItem.companyId,
                    basketItem.productId,
                    basketItem.id,
                    basketItem.amount + 1
            )

    /**
     * Works like the increase but sends amount - 1: an item holding 3 sends 2, and one holding 1
     * sends 0, which goes to the repository without any check here.
     */
    fun decreaseCountInBasket(basketItem: BasketItem): Completable =
            catalogRepository.updateOrderItemAmount(
                    basketItem.companyId,
                    basketItem.productId,
                    basketItem.id,
                    basketItem.amount - 1
            )

    /**
     * Unlike removeFromBasket, which takes a RemoveProduct, this identifies the entry by the
     * item's company, product and own id.
     */
    fun deleteFromBasket(basketItem: BasketItem): Completable =
            catalogRepository.removeBasketItem(
                    basketItem.companyId,
                    basketItem.productId,
                    basketItem.id
            )

    /**
     * A null companyId or branchId is forwarded as null.
     */
    fun getAvailableParams(
            companyId: Long?,
            branchId: Long?,
            serviceId: Long
    ): Single<AvailableParameters> {
        return catalogRepository.getAvailableParams(companyId, branchId, serviceId)
    }

    fun getAvailableDates(
            branchId: Long,
            serviceId: Long,
            employeeId: Long?
    ): Single<List<Date>> {
        return catalogRepository.getAvailableDates(branchId, serviceId, employeeId)
    }

    fun getTimeSlots(
            branchId: Long,
            serviceId: Long,
            employeeId: Long?,
            date: Date
    ): Single<List<TimeSlot>> {
        return catalogRepository.getTimeSlots(branchId, serviceId, employeeId, date)
    }

    fun makeAppointment(timeSlot: TimeSlot): Completable = catalogRepository.makeAppointment(timeSlot)

    fun getBasket(basketId: Long): Maybe<Basket> = catalogRepository.getBasket(basketId)

    /**
     * The return type is inferred from the repository call.
     */
    fun clearBasket(basketId: Long) = catalogRepository.clearBasket(basketId)

    // Without cache only fresh data is loaded; with cache either the first available or all sources are emitted
    fun getBaskets(companyId: Long?, withCache: Boolean = true, firstAvailable: Boolean = false): Flowable<List<Basket>> =
            catalogRepository.getBaskets(
                    companyId, when {
                // Both flags must be true here; the defaults (true, false) fall through to
                // ALL_AVAILABLE.
                withCache && firstAvailable -> DataLoadingStrategy.FIRST_AVAILABLE
                // Checked after the first branch, so withCache = false gives MOST_RELEVANT
                // whatever firstAvailable is.
                !withCache -> DataLoadingStrategy.MOST_RELEVANT
                else -> DataLoadingStrategy.ALL_AVAILABLE
            }
            )

    fun getModifiers(companyId: Long, productId: Long) =
            catalogRepository.getModifiers(companyId, productId)

    // Items that belong to an action are left out
    fun getOrderItemsForProduct(companyId: Long, productId: Long): Single<List<BasketItem>> =
            catalogRepository.getOrderItemsForProduct(companyId, productId).map {
                // Runs on the list the repository returns: three items, one with a non-null
                // actionId, leave two, and an empty list stays empty.
                it.filter { basketItem -> basketItem.actionId == null }
            }

    /**
     * The default null productId is passed to the repository as null.
     */
    fun removeOrderItems(companyId: Long, productId: Long? = null): Completable =
            catalogRepository.removeBasketItems(companyId, productId)

    fun getOrderItem(orderItemId: Long): Single<BasketItem> = catalogRepository.getOrderItem(orderItemId)

}
