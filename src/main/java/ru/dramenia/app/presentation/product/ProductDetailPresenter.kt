/*
 * Shows one catalog product of a company: it loads the product and its related products, turns the
 * product's dynamic props into a single detail group for the view, and keeps the shown basket
 * amount in step. On first attach it starts the load and subscribes to basket changes and to the
 * catalog editing state; subscriptions marked untilDestroy end with the presenter. The last loaded
 * product is cached in `product`, so basket updates and add and decrease clicks act on it, and
 * they do nothing before the first successful load. Adding to the basket either opens a modifier
 * screen or posts directly, then reloads the product.
 */
package ru.dramenia.app.presentation.product

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.BoolDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DetailDynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.addproduct.AddProductStartParams
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.catalog.CatalogControlDelegate
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.home.HomeStartParams

@InjectViewState
class ProductDetailPresenter @Inject constructor(
    initParams: ProductDetailPresenter.InitParams,
    private val catalogInteractor: CatalogInteractor,
    private val router: AppRouter,
    private val authInteractor: AuthInteractor,
    private val errorHandler: ErrorHandler,
    private val mainScreenConfig: MainScreenConfig,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val catalogControlDelegate: CatalogControlDelegate,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val stringConfig: StringConfig
) : BasePresenter<ProductDetailView>() {

    /**
     * Last product delivered by loadProduct. It is null until the first load succeeds, so
     * onAddClick and onDecreaseClick return null until then and basket changes are not applied.
     */
    private var product: Product? = null

    /**
     * companyId is passed to every catalog, delegate and navigation call below.
     */
    private val companyId = initParams.companyId
    private val productId = initParams.productId

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadProduct()

        catalogInteractor
            .getBasketProductChanges(companyId)
            .subscribe(
                {
                    // Only a cached Goods takes the new amount; for other Product types, or before
                    // loading, the event is dropped. The cached object is changed in place and
                    // sent again to showInfo.
                    val prevProduct = product as? Goods
                    if (prevProduct != null) {
                        prevProduct.amount = it.amount
                        viewState.showInfo(prevProduct)
                    }
                },
                {}
            )
            .untilDestroy()

        // Catalog edits made through the delegate drive the same loading indicator that product
        // loads use.
        catalogControlDelegate.catalogEditingState.subscribe(
            { viewState.showLoading(it) },
            { }
        )
            .untilDestroy()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The delegate is released after the base teardown has run.
        catalogControlDelegate.release()
    }

    fun onAddProductClick(product: Product) {
        val compositeDisposable = CompositeDisposable()
        BehaviorRelay.create<Any>()
        // The block runs only when invokeWithAuthCheck lets it through, and products that are not
        // Goods are ignored inside it.
        authInteractor.invokeWithAuthCheck {

            if (product !is Goods) {
                return@invokeWithAuthCheck
            }

            // Only the part of the stock not yet in the basket can be added
            val freeBalance = product.available - product.amount

            // Example: with available 5 and amount 5, freeBalance is 0 and nothing happens; with
            // available 5 and amount 3, freeBalance is 2, and that value goes to the modifier
            // screen as the limit.
            if (freeBalance <= 0) {
                return@invokeWithAuthCheck
            }

            // With modifiers, the choice is made on another screen that gets freeBalance. Without
            // them, a single CreateProduct is posted straight away.
            if (product.modifiersExist) {

                router.navigateTo(
                    "add product screen",
                    AddProductStartParams(companyId, product.id, freeBalance)
                )

            } else {

                val disposable = catalogInteractor.addToBasket(CreateProduct(companyId, product.id))
                    .doOnSubscribe { }
                    .doAfterTerminate {
                        // The product is reloaded after the request ends either way, so the
                        // amount shown comes from the server.
                        loadProduct()
                    }
                    .subscribe(
                        { systemMessageNotifier.send("Товар успешно добавлен в корзину") },
                        { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
                    )

                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Opens the detail screen for a related product, with the third start parameter set to true.
     */
    fun onProductClick(product: Product) {
        router.navigateTo(
            "product screen",
            ProductDetailStartParams(companyId, product.id, true)
        )
    }

    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onInCartClick() {
        // If the main screen config has a cart tab, the app root is reset to home on that tab. If
        // not, the basket screen is pushed on top.
        if (mainScreenConfig.isTabExists("cart")) {
            router.newRootScreen("home screen", HomeStartParams("cart"))
        } else {
            router.navigateTo("basket screen", BasketStartParams(false))
        }
    }

    /**
     * Returns null when no product has been loaded yet.
     */
    fun onAddClick() = product?.let {
        catalogControlDelegate.onAddProductClick(companyId, it)
    }

    fun onDecreaseClick() = product?.let {
        catalogControlDelegate.onRemoveProductClick(companyId, it)
    }

    fun onMakeAppointmentClick() {
        catalogControlDelegate.onMakeAppointmentClick(companyId, productId)
    }

    /**
     * Makes two independent requests: product details, which toggle the loading indicator, and
     * related products, which do not. Failures of either go through errorHandler to
     * systemMessageNotifier. Each direct add calls this again, so a new pair of subscriptions is
     * added each time, and they last until destroy.
     */
    private fun loadProduct() {
        catalogInteractor
            .getProductId(companyId, productId)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe(
                {

                    // The product is cached before its props are turned into rows, so later clicks
                    // use the latest server data.
                    product = it
                    viewState.showInfo(it)

                    val groupFieldsList = arrayListOf<GroupDynamicField>()
                    val detailFieldsList = arrayListOf<DetailDynamicField>()
                    // Null props are treated as an empty list. The view then still gets one group
                    // with no rows.
                    for (item in it.props ?: emptyList()) {
                        when (item) {
                            is BoolDynamicField -> {
                                detailFieldsList.add(
                                    DetailDynamicField(
                                        item.name,
                                        if (item.value) {
                                            // Bool values are shown as the yes and no labels from
                                            // stringConfig, not as true or false.
                                            stringConfig.getString("label_yes")
                                        } else {
                                            stringConfig.getString("label_no")
                                        }
                                    )
                                )
                            }

                            is AttachmentsDynamicField -> {
                                // Empty attachment lists are skipped. Null time, date and
                                // date-time values are skipped as well.
                                if (item.value.isNotEmpty()) {
                                    detailFieldsList.add(
                                        DetailDynamicField(
                                            name = item.name,
                                            attachments = item.value
                                        )
                                    )
                                }
                            }

                            is TimeDynamicField -> {
                                item.value?.also {
                                    detailFieldsList.add(DetailDynamicField(item.name, it.asTimeString()))
                                }
                            }

                            is DateDynamicField -> {
                                item.value?.also {
                                    detailFieldsList.add(DetailDynamicField(item.name, it.asDateString()))
                                }
                            }

                            is DateTimeDynamicField -> {
                                item.value?.also {
                                    detailFieldsList.add(DetailDynamicField(item.name, it.asDateTimeString()))
                                }
                            }

                            else ->
                                if (item.value != null) {
                                    // Any other field type is always kept. Its value goes through
                                    // toString, or becomes an empty string when it is null.
                                    detailFieldsList.add(DetailDynamicField(item.name, item.value.toString()))
                                } else {
                                    detailFieldsList.add(DetailDynamicField(item.name, ""))
                                }
                        }
                    }
                    // All rows go into one group with a null title, in the order of props.
                    groupFieldsList.add(GroupDynamicField(null, detailFieldsList))

                    viewState.showProps(DynamicEntityDetailViewData(null, groupFieldsList))
                },
                {
                    errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                }
            )
            .untilDestroy()

        catalogInteractor
            .getRelationProduct(companyId, productId)
            .subscribe(
                {
                    viewState.showItems(it)
                },
                { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
            )
            .untilDestroy()
    }

    /**
     * Identifies the company and product that this presenter shows.
     */
    data class InitParams(
        val companyId: Long,
        val productId: Long
    )
}
