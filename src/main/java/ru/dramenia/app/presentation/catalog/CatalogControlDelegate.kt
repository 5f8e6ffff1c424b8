/*
 * Handles the catalog screen's actions: moving to categories and products, changing basket
 * contents, and starting an appointment. Goods without modifiers are added to or removed from the
 * basket directly through catalogInteractor. While such a request runs, catalogEditingState emits
 * true, then false once it ends. An appointment can take two steps: onMakeAppointmentClick stores
 * selectedServiceId when it opens branch selection, and onBranchForAppointmentSelected reads it
 * later. release disposes every pending request, so it belongs at the end of the owner's
 * lifecycle.
 */
package ru.dramenia.app.presentation.catalog

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.RemoveProduct
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.addproduct.AddProductStartParams
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionStartParams
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.product.ProductDetailStartParams
import ru.dramenia.app.presentation.removeproduct.RemoveProductStartParams

class CatalogControlDelegate @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val router: AppRouter,
    private val companyConfig: CompanyConfig,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier
) {

    /**
     * Created without a seed value, so subscribers receive nothing until the first basket request
     * starts; after that they get the latest value.
     */
    private val catalogEditingRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val catalogEditingState: Observable<Boolean> = catalogEditingRelay.hide()

    /**
     * Stays 0 until the branch-selection path stores a service id, and
     * onBranchForAppointmentSelected sends whatever value it holds.
     */
    private var selectedServiceId: Long = 0
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun onCategoryClick(companyId: Long, category: Catalog) {
        router.navigateTo(
            "catalog screen",
            CatalogStartParams(companyId, category.id, category.name)
        )
    }

    fun onAddProductClick(companyId: Long, product: Product) {
        authInteractor.invokeWithAuthCheck {
            // Products that are not Goods are ignored, and so is every call that fails the auth
            // check.
            if (product !is Goods) return@invokeWithAuthCheck
            // Example: available 5 and amount 3 leave 2 to add; with amount 5 the result is 0 and
            // the click does nothing.
            val quantityAvailableForAdd = product.available - product.amount
            if (quantityAvailableForAdd <= 0) return@invokeWithAuthCheck
            if (product.modifiersExist) {
                router.navigateTo(
                    "add product screen",
                    AddProductStartParams(companyId, product.id, quantityAvailableForAdd)
                )
            } else {
                // Success and error are both ignored here, but doAfterTerminate still sends false
                // either way, which clears the editing state.
                compositeDisposable.add(catalogInteractor.addToBasket(
                        CreateProduct(companyId, product.id)
                    )
                    .doOnSubscribe { catalogEditingRelay.accept(true) }
                    .doAfterTerminate { catalogEditingRelay.accept(false) }
                    .subscribe({}, {}))
            }
        }
    }

    fun onRemoveProductClick(companyId: Long, product: Product) {
        authInteractor.invokeWithAuthCheck {
            // Unlike adding, removing has no quantity check before it goes to the screen or the
            // interactor.
            if (product !is Goods) return@invokeWithAuthCheck
            if (product.modifiersExist) {
                router.navigateTo(
                    "remove product screen",
                    RemoveProductStartParams(companyId, product.id)
                )
            } else {
                compositeDisposable.add(catalogInteractor.removeFromBasket(
                    RemoveProduct(companyId, product.id)
                )
                    .doOnSubscribe { catalogEditingRelay.accept(true) }
                    .doAfterTerminate { catalogEditingRelay.accept(false) }
                    .subscribe({}, {}))
            }
        }
    }

    fun onProductClick(companyId: Long, productId: Long, orderAvailable: Boolean?) {
        // A null orderAvailable is passed on as false.
        router.navigateTo(
            "product screen",
            ProductDetailStartParams(companyId, productId, orderAvailable ?: false)
        )
    }

    fun onMakeAppointmentClick(companyId: Long, serviceId: Long) {
        authInteractor.invokeWithAuthCheck {
            compositeDisposable.add(catalogInteractor.getAvailableParams(
                    companyId,
                    null,
                    serviceId
                )
                .subscribe({ params ->
                    var branches: List<Company> = params.branches
                    // If the current company is among the branches, use only it
                    branches.firstOrNull { it.id == companyId }?.let { companyFrom ->
                        branches = listOf(companyFrom)
                    }
                    // An empty branch list leads to no navigation and no message.
                    if (branches.isNotEmpty()) {
                        // Example: branches [A] with skipBranchSelection set opens employee
                        // selection for A directly; two branches, or the flag unset, open branch
                        // selection with their ids.
                        if (companyConfig.skipBranchSelection && branches.size == 1) {
                            router.navigateTo(
                                "employee selection screen",
                                EmployeeSelectionStartParams(branches[0].id, serviceId)
                            )
                        } else {
                            router.navigateTo(
                                "branch selection screen",
                                CompanyInitParams(
                                    companyId,
                                    branchesIds = branches.map { it.id }.toLongArray()
                                )
                            )
                            // Set only on the branch-selection path, so a later branch choice can
                            // reuse the service id.
                            selectedServiceId = serviceId
                        }
                    }
                }, { throwable ->
                    errorHandler.proceed(throwable) { message -> systemMessageNotifier.send(message) }
                }))
        }
    }

    /**
     * Needs selectedServiceId set by an earlier onMakeAppointmentClick; otherwise it sends 0 or a
     * stale id.
     */
    fun onBranchForAppointmentSelected(branchId: Long) {
        router.navigateTo(
            "employee selection screen",
            EmployeeSelectionStartParams(branchId, selectedServiceId)
        )
    }

    fun release() {
        // After dispose, CompositeDisposable disposes any request added later right away, so later
        // basket and appointment calls do nothing.
        compositeDisposable.dispose()
    }
}
