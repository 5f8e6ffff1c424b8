/*
 * Drives a screen listing the basket entries for one product of one company. On first attach it
 * loads those entries, stores them and marks each one with whether its product's total amount is
 * still below maxAmount. Every user action builds a Completable change on the catalog interactor
 * and then reloads the same entries, so the shown list follows the interactor's state after the
 * change. An empty result dismisses the view, and failures reach the user as toast messages
 * through the error handler.
 */
package ru.dramenia.app.presentation.removeproduct

import io.reactivex.Completable

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.model.system.message.SystemMessageType
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class RemoveProductPresenter @Inject constructor(
    initParams: InitParams,
    private val catalogInteractor: CatalogInteractor,
    private val errorHandler: ErrorHandler,
    private val messageNotifier: SystemMessageNotifier
) : BasePresenter<RemoveProductView>() {

    data class InitParams(val companyId: Long, val productId: Long)

    private val companyId = initParams.companyId
    private val productId = initParams.productId

    private var items = listOf<BasketItem>()

    /**
     * Sums amount over every stored entry with the same productId, so split entries count
     * together; amounts 2 and 3 give 5.
     */
    private fun getTotalAmount(basketItem: BasketItem): Int =
        items.filter { it.productId == basketItem.productId }.map { it.amount }.sum()

    /**
     * With a total of 5 and maxAmount 5 this returns false, which disables further increases.
     */
    private fun canIncrease(basketItem: BasketItem): Boolean =
        getTotalAmount(basketItem) < basketItem.maxAmount

    private fun saveBasket(items: List<BasketItem>) {
        // Must be assigned before the loop, because canIncrease reads this.items and not the
        // parameter.
        this.items = items
        for (item in items) {
            item.canIncrease = canIncrease(item)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadItems()
    }

    fun onItemClick(item: BasketItem) {
    }

    fun onDeleteItemClick(item: BasketItem) {
        changeAndReload(catalogInteractor.deleteFromBasket(item))
    }

    fun onAddItemClick(basketItem: BasketItem) {
        // Relies on the list from the last load; once the limit is reached the click is ignored
        // with no message.
        if (canIncrease(basketItem))
            addItem(basketItem)
    }

    fun onRemoveItemClick(basketItem: BasketItem) {
        removeItem(basketItem)
    }

    fun onRemoveAllClick() {
        removeAll()
    }

    private fun loadItems() {
        catalogInteractor.getOrderItemsForProduct(companyId, productId)
            .doOnSubscribe { viewState.showItemsLoading(true) }
            .doAfterTerminate { viewState.showItemsLoading(false) }
            .subscribe(
                {
                    saveBasket(it)
                    showItems()
                },
                { errorHandler.proceed(it) { msg -> messageNotifier.send(msg, SystemMessageType.TOAST) } }
            )
            .untilDestroy()
    }

    private fun showItems() {
        // After removeAll or deleting the last entry, the reload comes back empty and the screen
        // closes.
        if (items.isEmpty()) viewState.dismiss()
        else viewState.showItems(items)
    }

    private fun addItem(basketItem: BasketItem) {
        changeAndReload(catalogInteractor.increaseCountInBasket(basketItem))
    }

    private fun removeItem(basketItem: BasketItem) {
        changeAndReload(catalogInteractor.decreaseCountInBasket(basketItem))
    }

    private fun removeAll() {
        changeAndReload(catalogInteractor.removeOrderItems(companyId, productId))
    }

    /**
     * andThen starts the reload only after the change completes; if the change fails, no reload
     * happens and the error goes to the handler. The loading flag here is separate from the one
     * used by the first load.
     */
    private fun changeAndReload(change: Completable) {
        change
            .andThen(catalogInteractor.getOrderItemsForProduct(companyId, productId))
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe(
                {
                    saveBasket(it)
                    showItems()
                },
                { errorHandler.proceed(it) { msg -> messageNotifier.send(msg, SystemMessageType.TOAST) } }
            )
            .untilDestroy()
    }
}
