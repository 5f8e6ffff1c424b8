/*
 * Turns a text screen key plus an optional argument into the Fragment for that screen, so callers
 * can open screens by name without referring to the fragment classes. The single lookup method
 * takes the key and an untyped payload, casts the payload to the parameter type that screen
 * expects, and passes it to the screen's `newInstance` factory or its no-argument constructor.
 * Nothing is cached or shared between calls. The caller must pair each key with the payload type
 * its branch casts to, because the compiler cannot check that pairing.
 */
package ru.dramenia.app

import androidx.fragment.app.Fragment
import ru.dramenia.app.presentation.addproduct.AddProductStartParams
import ru.dramenia.app.presentation.appointment.AppointmentsStartParams
import ru.dramenia.app.presentation.auth.AuthStartParams
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.bonuscard.BonusCardStartParams
import ru.dramenia.app.presentation.browser.BrowserStartParams
import ru.dramenia.app.presentation.catalog.CatalogStartParams
import ru.dramenia.app.presentation.chat.create.ChatCreateDialogStartParams
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.chat.list.ChatsListStartParams
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.categories.CompanyCategoriesStartParams
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.company.features.info.CompanyInfoStartParams
import ru.dramenia.app.presentation.company.features.map.CompaniesMapStartParams
import ru.dramenia.app.presentation.company.list.CompaniesListStartParams
import ru.dramenia.app.presentation.companyselection.CompanySelectionStartParams
import ru.dramenia.app.presentation.demo.DemoInitParams
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailStartParams
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingStartParams
import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListStartParams
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionStartParams
import ru.dramenia.app.presentation.feed.FeedStartParams
import ru.dramenia.app.presentation.home.HomeStartParams
import ru.dramenia.app.presentation.order.OrderDetailStartParams
import ru.dramenia.app.presentation.order.OrdersStartParams
import ru.dramenia.app.presentation.product.ProductDetailStartParams
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams
import ru.dramenia.app.presentation.profile.requests.ProfileRequestsStartParams
import ru.dramenia.app.presentation.profile.reviews.ProfileReviewsStartParams
import ru.dramenia.app.presentation.promo.PromoStartParams
import ru.dramenia.app.presentation.removeproduct.RemoveProductStartParams
import ru.dramenia.app.presentation.request.create.RequestCreateStartParams
import ru.dramenia.app.presentation.request.detail.RequestDetailStartParams
import ru.dramenia.app.presentation.review.ReviewCreateInitParams
import ru.dramenia.app.presentation.search.SearchInitParams
import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionStartParams
import ru.dramenia.app.ui.DemoFragment
import ru.dramenia.app.ui.addproduct.AddProductFragment
import ru.dramenia.app.ui.appointment.AppointmentsListFragment
import ru.dramenia.app.ui.auth.AuthFragment
import ru.dramenia.app.ui.basket.BasketFragment
import ru.dramenia.app.ui.blocking.BlockingFragment
import ru.dramenia.app.ui.bonuscard.BonusCardFragment
import ru.dramenia.app.ui.branchselection.BranchSelectionFragment
import ru.dramenia.app.ui.browser.BrowserFragment
import ru.dramenia.app.ui.catalog.CatalogFragment
import ru.dramenia.app.ui.chat.create.ChatCreateDialogFragment
import ru.dramenia.app.ui.chat.create.ChatCreateFragment
import ru.dramenia.app.ui.chat.detail.ChatFragment
import ru.dramenia.app.ui.chat.list.ChatsListFragment
import ru.dramenia.app.ui.company.categories.CompanyCategoriesFragment
import ru.dramenia.app.ui.company.detail.CompanyDetailFragment
import ru.dramenia.app.ui.company.features.callback.CallbackFragment
import ru.dramenia.app.ui.company.features.checkin.CheckInFragment
import ru.dramenia.app.ui.company.features.createreview.ReviewCreateFragment
import ru.dramenia.app.ui.company.features.history.CompanyHistoryFragment
import ru.dramenia.app.ui.company.features.info.CompanyInfoFragment
import ru.dramenia.app.ui.company.features.map.CompaniesMapFragment
import ru.dramenia.app.ui.company.features.reviews.CompanyReviewsFragment
import ru.dramenia.app.ui.company.features.search.CompanySearchFragment
import ru.dramenia.app.ui.company.list.branches.BranchesListFragment
import ru.dramenia.app.ui.company.list.cells.CompaniesCellsFragment
import ru.dramenia.app.ui.company.list.companies.CompaniesListFragment
import ru.dramenia.app.ui.companyselection.CompanySelectionFragment
import ru.dramenia.app.ui.dynamicentity.detail.DynamicEntityDetailFragment
import ru.dramenia.app.ui.dynamicentity.editing.DynamicEntityEditingFragment
import ru.dramenia.app.ui.dynamicentity.list.DynamicEntitiesListFragment
import ru.dramenia.app.ui.dynamicentity.selection.DynamicEntitiesSelectionFragment
import ru.dramenia.app.ui.employeeselection.EmployeeSelectionFragment
import ru.dramenia.app.ui.feed.FeedFragment
import ru.dramenia.app.ui.home.HomeFragment
import ru.dramenia.app.ui.launch.LaunchFragment
import ru.dramenia.app.ui.locality.LocalitySelectionFragment
import ru.dramenia.app.ui.order.OrderDetailFragment
import ru.dramenia.app.ui.order.OrdersListFragment
import ru.dramenia.app.ui.payment.PaymentFragment
import ru.dramenia.app.ui.policy.PolicyFragment
import ru.dramenia.app.ui.product.ProductDetailFragment
import ru.dramenia.app.ui.profile.edit.ProfileEditFragment
import ru.dramenia.app.ui.profile.history.ProfileHistoryFragment
import ru.dramenia.app.ui.profile.info.ProfileFragment
import ru.dramenia.app.ui.profile.request.ProfileRequestsFragment
import ru.dramenia.app.ui.profile.reviews.ProfileReviewsFragment
import ru.dramenia.app.ui.profile.settings.ProfileSettingsFragment
import ru.dramenia.app.ui.promo.PromoFragment
import ru.dramenia.app.ui.removeproduct.RemoveProductFragment
import ru.dramenia.app.ui.request.create.RequestCreateFragment
import ru.dramenia.app.ui.request.detail.RequestDetailFragment
import ru.dramenia.app.ui.scanner.ScannerFragment
import ru.dramenia.app.ui.search.SearchFragment
import ru.dramenia.app.ui.stockwant.StockWantFragment
import ru.dramenia.app.ui.timeslotselection.TimeSlotSelectionFragment

/**
 * A singleton with no fields, so calls can be made from any place with the same result for the
 * same inputs. Adding a screen means adding one `when` branch whose string exactly matches the key
 * callers send, since keys are compared as whole strings, case and spaces included.
 */
object NavigationFragments {
  /**
   * A null or unknown `screenKey` falls to `else` and returns null, so callers must handle a
   * missing screen. Branches that use `as?` (demo, home, authorize, bonus card) accept a missing
   * or wrongly typed `data` and pass null on to the factory. Every branch that uses plain `as`
   * throws at runtime when `data` is null or of another type, and `data` defaults to null. For
   * example, `getFragment("payment screen")` with no payload throws, while `getFragment("payment
   * screen", 42L)` passes 42 as a Long. `getFragment("blocking screen", 42L)` also throws, because
   * that branch needs an Int. Branches that build a fragment with no arguments ignore `data`. Some
   * fragments are reachable under several keys: "companies single screen" and "company detail
   * screen" both give CompanyDetailFragment, and the list, cells and tree screens all take
   * CompaniesListStartParams.
   */
  fun getFragment(screenKey: String?, data: Any? = null): Fragment? = when (screenKey) {
    "init screen" -> LaunchFragment()
    "demo screen" -> DemoFragment.newInstance(data as? DemoInitParams)
    "locality selection screen" -> LocalitySelectionFragment()
    "home screen" -> HomeFragment.newInstance(data as? HomeStartParams)
    "companies single screen" -> CompanyDetailFragment.newInstance(data as CompanyDetailStartParams)
    "payment screen" -> PaymentFragment.newInstance(data as Long)
    "authorize screen" -> AuthFragment.newInstance(data as? AuthStartParams)
    "bonus card screen" -> BonusCardFragment.newInstance(data as? BonusCardStartParams)
    "appointments screen" -> AppointmentsListFragment.newInstance(data as AppointmentsStartParams)
    "profile screen" -> ProfileFragment()
    "orders screen" -> OrdersListFragment.newInstance(data as OrdersStartParams)
    "order detail screen" -> OrderDetailFragment.newInstance(data as OrderDetailStartParams)
    "feed screen" -> FeedFragment.newInstance(data as FeedStartParams)
    "chat list screen" -> ChatsListFragment.newInstance(data as ChatsListStartParams)
    "chat screen" -> ChatFragment.newInstance(data as ChatStartParams)
    "profile settings screen" -> ProfileSettingsFragment()
    "privacy policy screen" -> PolicyFragment()
    "time slot selection screen" -> TimeSlotSelectionFragment.newInstance(data as TimeSlotSelectionStartParams)
    "company selection screen" -> CompanySelectionFragment.newInstance(data as CompanySelectionStartParams)
    "employee selection screen" -> EmployeeSelectionFragment.newInstance(data as EmployeeSelectionStartParams)
    "request create screen" -> RequestCreateFragment.newInstance(data as RequestCreateStartParams)
    "catalog screen" -> CatalogFragment.newInstance(data as CatalogStartParams)
    "add product screen" -> AddProductFragment.newInstance(data as AddProductStartParams)
    "remove product screen" -> RemoveProductFragment.newInstance(data as RemoveProductStartParams)
    "basket screen" -> BasketFragment.newInstance(data as BasketStartParams)
    "search screen" -> SearchFragment.newInstance(data as SearchInitParams)
    "product screen" -> ProductDetailFragment.newInstance(data as ProductDetailStartParams)
    "qr scanner screen" -> ScannerFragment()
    "profile edit screen" -> ProfileEditFragment.newInstance(data as ProfileEditStartParams)
    "profile requests screen" -> ProfileRequestsFragment.newInstance(data as ProfileRequestsStartParams)
    "profile history screen" -> ProfileHistoryFragment()
    "profile reviews screen" -> ProfileReviewsFragment.newInstance(data as ProfileReviewsStartParams)
    "companies list screen" -> CompaniesListFragment.newInstance(data as CompaniesListStartParams)
    "companies map screen" -> CompaniesMapFragment.newInstance(data as CompaniesMapStartParams)
    "companies cells screen" -> CompaniesCellsFragment.newInstance(data as CompaniesListStartParams)
    "companies tree screen" -> BranchesListFragment.newInstance(data as CompaniesListStartParams)
    "company detail screen" -> CompanyDetailFragment.newInstance(data as CompanyDetailStartParams)
    "request detail screen" -> RequestDetailFragment.newInstance(data as RequestDetailStartParams)
    "promo screen" -> PromoFragment.newInstance(data as PromoStartParams)
    "company history screen" -> CompanyHistoryFragment.newInstance(data as CompanyInitParams)
    "company categories screen" -> CompanyCategoriesFragment.newInstance(data as CompanyCategoriesStartParams)
    "blocking screen" -> BlockingFragment.newInstance(data as Int)
    "company review create screen" -> ReviewCreateFragment.newInstance(data as ReviewCreateInitParams)
    "dynamic entities list" -> DynamicEntitiesListFragment.newInstance(data as DynamicEntitiesListStartParams)
    "dynamic entities selection" -> DynamicEntitiesSelectionFragment()
    "dynamic entity detail" -> DynamicEntityDetailFragment.newInstance(data as DynamicEntityDetailStartParams)
    "dynamic entity editing" -> DynamicEntityEditingFragment.newInstance(data as DynamicEntityEditingStartParams)
    "company info screen" -> CompanyInfoFragment.newInstance(data as CompanyInfoStartParams)
    "stock want screen" -> StockWantFragment.newInstance(data as Long)
    "browser" -> BrowserFragment.newInstance(data as BrowserStartParams)
    "chat create screen" -> ChatCreateFragment()
    "chat create dialog screen" -> ChatCreateDialogFragment.newInstance(data as ChatCreateDialogStartParams)
    "branch selection screen" -> BranchSelectionFragment.newInstance(data as CompanyInitParams)
    "company search screen" -> CompanySearchFragment.newInstance(data as SearchInitParams)
    "company check-in screen" -> CheckInFragment.newInstance(data as CompanyInitParams)
    "company callback screen" -> CallbackFragment.newInstance(data as CompanyInitParams)
    "company reviews screen" -> CompanyReviewsFragment.newInstance(data as CompanyInitParams)
    else -> null
  }
}
