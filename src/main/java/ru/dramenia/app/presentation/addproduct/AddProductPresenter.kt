/*
 * Drives the add-to-basket screen for one product: it loads either a fresh product with its
 * modifier tree or an existing order line, and tracks the product amount and each modifier's
 * amount. It also pushes the recalculated price to the view after every change. Modifiers are kept
 * twice, as the nested tree for display and sending, and as a flat list used for lookups by id and
 * for summing cost. Both lists hold the same item objects, so an amount changed through the flat
 * list is also seen in the tree. Clicking the action button builds a CreateProduct from the tree
 * and sends it to the basket, then closes the screen.
 */
package ru.dramenia.app.presentation.addproduct

import javax.inject.Inject

import kotlin.math.abs

import moxy.InjectViewState

import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.CreateProductModifier
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.system.ResourceManager
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.model.system.message.SystemMessageType
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class AddProductPresenter @Inject constructor(
        initParams: InitParams,
        private val catalogInteractor: CatalogInteractor,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val messageNotifier: SystemMessageNotifier,
        private val resourceManager: ResourceManager,
        private val stringConfig: StringConfig
) : BasePresenter<AddProductView>() {

    /**
     * Unit price as loaded, treated as already including the modifiers in their loaded state.
     */
    private var cost = 0.0
    /**
     * Cost of the modifiers at their loaded amounts, captured once after loading, so it can be
     * swapped for the current modifier cost.
     */
    private var existModifiersCost = 0.0
    /**
     * Null means there is no previous price, and the view then gets null for it too.
     */
    private var oldCost: Double? = null

    private val companyId: Long
    private val productId: Long
    private val available: Int
    private val actionId: Long
    private val orderItemId: Long
    private val onAddNotify: Boolean

    private var amount = DEFAULT_PRODUCT_AMOUNT
    private val modifiers = mutableListOf<BasketItem>()
    private val flatModifiers = mutableListOf<BasketItem>()

    init {
        companyId = initParams.companyId
        productId = initParams.productId
        available = initParams.available
        actionId = initParams.actionId
        orderItemId = initParams.orderItemId
        onAddNotify = initParams.onAddNotify
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A positive order item id means an existing basket line is being edited, so its stored
        // amount and modifiers are used instead of the catalog defaults.
        if (orderItemId > 0) {
            viewState.showButtonText(
                    stringConfig.getString("label_save")
            )

            loadOrderItem()
        } else {

            viewState.showButtonText(
                    stringConfig.getString("label_add_to_bucket")
            )

            // Product and modifiers are requested separately, and each callback recalculates the
            // price when it arrives.
            loadProduct()
            loadModifiers()
        }
    }

    fun onAddClick() {
        addProduct()
    }

    fun onIncreaseClick() {
        if (canIncrease()) {
            amount++
            updateAmountAndCost()
        }
    }

    fun onDecreaseClick() {
        if (canDecrease()) {
            amount--
            updateAmountAndCost()
        }
    }

    fun onIncreaseClick(modifierId: Long?) {
        // An unknown or null id matches nothing, and the click is ignored.
        flatModifiers.find { it.modifierId == modifierId }?.also {
            var modifierAmount = it.amount

            // A maxAmount of 0 means no upper limit. For example, with maxAmount 3 and amount 3,
            // nothing changes.
            if (it.canIncreaseInGroup
                    && (it.maxAmount == 0 || modifierAmount < it.maxAmount)) {

                modifierAmount++

                it.amount = modifierAmount

                updateAmountAndCost()
                showModifiers()
            }
        }
    }

    fun onDecreaseClick(modifierId: Long?) {
        flatModifiers.find { it.modifierId == modifierId }?.also {
            var modifierAmount = it.amount

            // Never goes below minAmount, so required modifiers keep their minimum.
            if (modifierAmount > it.minAmount) {

                modifierAmount--

                it.amount = modifierAmount

                updateAmountAndCost()
                showModifiers()
            }
        }
    }

    /**
     * Uses the same rules as onIncreaseClick, so the view can enable the button without risking a
     * rejected click. An unknown id gives false.
     */
    fun canIncrease(modifierId: Long?): Boolean =
            flatModifiers.find { it.modifierId == modifierId }?.let {
                it.canIncreaseInGroup
                        && (it.maxAmount == 0 || it.amount < it.maxAmount)
            } ?: false

    fun canDecrease(modifierId: Long?): Boolean =
            flatModifiers.find { it.modifierId == modifierId }?.let {
                it.amount > it.minAmount
            } ?: false

    fun onRadioButtonClick(modifierId: Long?) {
        flatModifiers.find { it.modifierId == modifierId }?.also { modifier ->
            val parentModifier = modifier.parentModifier

            // Every sibling under the same parent id is cleared. Top-level modifiers have a null
            // parent, and null equals null, so all top-level modifiers are treated as one group.
            flatModifiers.filter {
                it.parentModifier?.modifierId == parentModifier?.modifierId
                        && it.modifierId != modifierId
            }.forEach {
                it.amount = 0
            }

            modifier.amount = 1
            updateAmountAndCost()
            showModifiers()
        }
    }

    fun onCheckBoxClick(modifierId: Long?) {
        flatModifiers.find { it.modifierId == modifierId }?.also {
            var modifierAmount = it.amount
            // An amount of 2 would become 1 here.
            modifierAmount = abs(modifierAmount - 1) // toggles between 0 and 1

            it.amount = modifierAmount

            updateAmountAndCost()
            showModifiers()
        }
    }

    /**
     * A nonzero actionId locks the amount at its current value.
     */
    private fun canIncrease(): Boolean =
            amount < available
                    && actionId == 0L

    /**
     * The amount never drops below 1.
     */
    private fun canDecrease(): Boolean =
            amount > DEFAULT_PRODUCT_AMOUNT
                    && actionId == 0L

    private fun showModifiers() {
        viewState.apply {
            showModifiers(modifiers)
        }
    }

    private fun updateAmountAndCost() {
        viewState.apply {

            // The button states are recomputed with each amount change, so increase turns off once
            // amount reaches available.
            showAmount(amount, canIncrease(), canDecrease())

            val currentCost = cost
            val currentOldCost = oldCost

            val modifiersCost = getModifiersCost()

            // Loaded modifier cost is replaced by the current one, then multiplied by the amount.
            // For example, cost 300, existModifiersCost 50, modifiersCost 70, amount 2 gives (300
            // - 50 + 70) * 2 = 640.
            val newCost = (currentCost - existModifiersCost + modifiersCost) * amount
            val newOldCost = if (currentOldCost != null) (currentOldCost - existModifiersCost + modifiersCost) * amount else null

            showCost(newCost, newOldCost)
        }
    }

    /**
     * Sums over the flat list, so nested modifiers count as well. Items with amount 0 add nothing.
     */
    private fun getModifiersCost(): Double =
            flatModifiers.sumOf {
                it.cost * it.amount
            }

    /**
     * Walks the tree depth-first. An item with a null modifierId is dropped along with its whole
     * subtree.
     */
    private fun generateModifiers(modifiers: List<BasketItem>): List<CreateProductModifier> =
            modifiers.map {
                val modifierId = it.modifierId
                val modifierAmount = it.amount
                val modifiers = it.modifiers

                CreateProductModifier(
                        modifierId ?: return@map null,
                        modifierAmount,
                        modifiers = if (modifiers.isNotEmpty()) generateModifiers(modifiers) else emptyList()
                )
            }.filterNotNull()

    /**
     * Appends in pre-order: a parent comes before its children. Nothing is cleared here, so every
     * call adds to the existing list.
     */
    private fun flatModifiers(modifiers: List<BasketItem>) {
        modifiers.forEach { basketItem ->
            flatModifiers.add(basketItem)

            if (basketItem.modifiers.isNotEmpty()) {
                flatModifiers(basketItem.modifiers)
            }
        }
    }

    private fun loadProduct() {
        // The disposable goes to untilDestroy so the request is cancelled when the presenter is
        // destroyed.
        val disposable = catalogInteractor.getProductId(companyId = companyId, productId = productId)
                .subscribe(
                        { product ->

                            cost = product.cost
                            oldCost = product.oldCost

                            viewState.apply {
                                showProductInfo(product.name, product.description)
                            }

                            updateAmountAndCost()
                        },
                        { error ->
                            errorHandler.proceed(error) { message ->
                                messageNotifier.send(message, SystemMessageType.TOAST)
                            }
                        }
                )
        untilDestroy(disposable)
    }

    private fun loadModifiers() {
        // The modifier spinner is shown for the duration of the request and hidden on success or
        // error.
        val disposable = catalogInteractor.getModifiers(companyId, productId)
                .doOnSubscribe {
                    viewState.showModifiersLoading(true)
                }
                .doAfterTerminate {
                    viewState.showModifiersLoading(false)
                }
                .subscribe(
                        { modifiers ->
                            this.modifiers.clear()
                            this.modifiers.addAll(modifiers)

                            // The flat list must be filled before existModifiersCost is taken, or
                            // the snapshot would be 0.
                            flatModifiers(modifiers)

                            showModifiers()

                            // The snapshot is taken before any user change, so the next price
                            // equals the loaded price.
                            existModifiersCost = getModifiersCost()

                            updateAmountAndCost()
                        },
                        { error ->
                            errorHandler.proceed(error) { message ->
                                messageNotifier.send(message, SystemMessageType.TOAST)
                            }
                        }
                )

        untilDestroy(disposable)
    }

    private fun loadOrderItem() {
        val disposable = catalogInteractor.getOrderItem(orderItemId)
                .doOnSubscribe {
                    // Modifiers arrive inside the order item, so only the general loader is shown
                    // and the modifier spinner stays off.
                    viewState.apply {
                        showLoading(true)
                        showModifiersLoading(false)
                    }
                }
                .doAfterTerminate {
                    viewState.showLoading(false)
                }
                .subscribe(
                        { orderItem ->

                            cost = orderItem.costDiscount
                            oldCost = orderItem.cost

                            amount = orderItem.amount

                            viewState.showProductInfo(orderItem.name, orderItem.description)
                            // This first recalculation uses the previous existModifiersCost and
                            // the modifiers loaded so far, so it is an interim figure. The second
                            // call below gives the final price.
                            updateAmountAndCost()

                            this.modifiers.clear()
                            this.modifiers.addAll(orderItem.modifiers)

                            flatModifiers(orderItem.modifiers)

                            showModifiers()

                            existModifiersCost = getModifiersCost()

                            updateAmountAndCost()

                        },
                        { error ->
                            errorHandler.proceed(error) { message ->
                                messageNotifier.send(message, SystemMessageType.TOAST)
                            }
                        }
                )
        untilDestroy(disposable)
    }

    private fun addProduct() {
        // The tree, not the flat list, is sent, so nesting is kept. orderItemId tells the basket
        // which line to update when editing.
        val disposable = catalogInteractor.addToBasket(
                CreateProduct(
                        companyId = companyId,
                        productId = productId,
                        orderItemId = orderItemId,
                        modifiers = generateModifiers(this.modifiers),
                        amount = amount
                )
        )
                .doOnSubscribe {
                    viewState.showLoading(true)
                }
                .doAfterTerminate {
                    viewState.showLoading(false)
                }
                .subscribe(
                        {
                            // The confirmation toast is optional, but the screen is closed after
                            // every successful add.
                            if (onAddNotify) {
                                messageNotifier.send(stringConfig.getString("label_product_added"), SystemMessageType.TOAST)
                            }
                            viewState.dismiss()
                        },
                        { error ->
                            errorHandler.proceed(error) { message ->
                                messageNotifier.send(message, SystemMessageType.TOAST)
                            }
                        }
                )

        untilDestroy(disposable)
    }

    /**
     * Values fixed for the presenter's lifetime and copied into fields in init.
     */
    data class InitParams(
            val companyId: Long,
            val productId: Long,
            val available: Int,
            val actionId: Long,
            val orderItemId: Long,
            val onAddNotify: Boolean
    )

    companion object {
        /**
         * Minimum and starting product amount.
         */
        private const val DEFAULT_PRODUCT_AMOUNT = 1
    }
}
