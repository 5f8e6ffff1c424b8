/*
 * Turns a click on a dynamic button into navigation: a screen pushed through the router, an
 * external dialer or browser flow, a company picker, or a Fragment handed back to the caller.
 * onButtonClick branches on the button's concrete type, and for DynamicActionButton on its action
 * string. When isForNavBar is true, most branches build the Fragment with NavigationFragments
 * instead of navigating. Branches that need a company but have none pick one through
 * invokeWithCompanyIdCheck or selectCompanyWithAction, which may open the selection screen and
 * resume through a router result listener. Work in progress is reported on two relays, and every
 * subscription is kept in one CompositeDisposable that release disposes.
 */
package ru.dramenia.app.presentation.global

import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.dramenia.app.NavigationFragments
import ru.dramenia.app.R
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.dynamicbutton.DynamicActionButton
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCallNumberButton
import ru.dramenia.app.domain.dynamicbutton.DynamicContainerButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompaniesCategoryIdButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompanyCatalogButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompanyDetailButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompanyInfoButton
import ru.dramenia.app.domain.dynamicbutton.DynamicConversationIdButton
import ru.dramenia.app.domain.dynamicbutton.DynamicEntitiesButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRatingButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRequestIdButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRequestKeyButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRequestsButton
import ru.dramenia.app.domain.dynamicbutton.DynamicSearchCellsButton
import ru.dramenia.app.domain.dynamicbutton.DynamicUrlButton
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.BrowserIntentHelper
import ru.dramenia.app.model.system.ExternalBrowserFlow
import ru.dramenia.app.model.system.ExternalDialerFlow
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.appointment.AppointmentsStartParams
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.bonuscard.BonusCardStartParams
import ru.dramenia.app.presentation.browser.BrowserStartParams
import ru.dramenia.app.presentation.catalog.CatalogStartParams
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.chat.list.ChatsListStartParams
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.categories.CompanyCategoriesStartParams
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.company.features.info.CompanyInfoStartParams
import ru.dramenia.app.presentation.company.list.CompaniesListStartParams
import ru.dramenia.app.presentation.companyselection.CompanySelectionStartParams
import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListStartParams
import ru.dramenia.app.presentation.feed.FeedStartParams
import ru.dramenia.app.presentation.home.HomeStartParams
import ru.dramenia.app.presentation.order.OrdersStartParams
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams
import ru.dramenia.app.presentation.profile.requests.ProfileRequestsStartParams
import ru.dramenia.app.presentation.profile.reviews.ProfileReviewsStartParams
import ru.dramenia.app.presentation.promo.PromoStartParams
import ru.dramenia.app.presentation.request.create.RequestCreateStartParams
import ru.dramenia.app.presentation.review.ReviewCreateInitParams
import ru.dramenia.app.presentation.search.SearchInitParams

/**
 * Created by injection. Besides its collaborators it holds only the disposable set and the two
 * relays, so all per-click state lives in local variables and in the lambdas passed to the auth
 * check, the company loader and the result listener.
 */
class DynamicButtonClickDelegate @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val companyInteractor: CompanyInteractor,
    private val router: AppRouter,
    private val companyConfig: CompanyConfig,
    private val globalConfig: GlobalConfig,
    private val mainScreenConfig: MainScreenConfig,
    private val homeTabController: HomeTabController,
    private val feedTabController: FeedTabController,
    private val menuController: GlobalMenuController,
    private val errorHandler: ErrorHandler,
    private val messageNotifier: SystemMessageNotifier,
    private val browserIntentHelper: BrowserIntentHelper
) {
    /**
     * Holds the subscriptions started by createChat and selectCompanyWithAction. Once it has been
     * disposed, RxJava disposes anything added to it at once, so this delegate cannot start new
     * loads after release.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Emits true when a company list load or chat creation is subscribed, and false after it
     * terminates, whether it succeeded or failed. A PublishRelay keeps no value, so only observers
     * already subscribed see an emission.
     */
    private val loadingRelay = PublishRelay.create<Boolean>()
    /**
     * Emits false when a branch considers the click handled, and true only while createChat runs.
     * Branches emit at different points: some emit right after handing work to the auth check,
     * others only inside the callback after navigation, so observers should not assume the false
     * value arrives before onButtonClick returns.
     */
    private val requestExecutingRelay = PublishRelay.create<Boolean>()

    /**
     * hide() gives out plain Observables, so observers can listen but cannot push values into the
     * relays themselves.
     */
    val loadingObservable = loadingRelay.hide()
    val requestExecutingObservable = requestExecutingRelay.hide()

    /**
     * Cancels any pending company load or chat creation. Call it from the owner's teardown; a
     * click handled after this cannot complete a network step, because new subscriptions are
     * disposed as soon as they are added.
     */
    fun release() {
        compositeDisposable.dispose()
    }

    /**
     * companyId and parentCompanyId come from the screen showing the button and may be null
     * outside a company context. The returned Fragment holds only what was assigned before this
     * method returns. A branch that sets it inside an auth, load or selection callback that runs
     * later therefore yields null, and so does every router-only branch.
     */
    fun onButtonClick(
        button: DynamicButton, companyId: Long? = null, parentCompanyId: Long? = null,
        isForNavBar: Boolean = false
    ): Fragment? {
        // Set only when the screen is shown inside the navigation bar instead of being navigated to
        var fragment: Fragment? = null

        // Dispatch is on the button's runtime type. A DynamicButton subtype with no branch here
        // does nothing, emits nothing and returns null.
        when (button) {
            is DynamicRequestKeyButton -> {
                // With no company in context, the user must pick one first. The picked company's
                // id and parentId then fill the request form. This path always navigates through
                // the router, even when isForNavBar is true, so it never sets the returned
                // fragment.
                if (companyId == null) {
                    authInteractor.invokeWithAuthCheck(isForNavBar) {
                        // Passing true turns off branch picking in TREE mode, and button.key
                        // becomes the statement key that filters the company load and the
                        // selection screen.
                        selectCompanyWithAction(true, button.key) { companyNew ->
                            router.navigateTo(
                                "request create screen",
                                RequestCreateStartParams(
                                    companyNew.id, 0, button.title, button.key, companyNew.parentId,
                                    isForNavBar
                                )
                            )
                            // Reached only after a company was picked and the form was opened. A
                            // load error or an empty selection result emits false from
                            // selectCompanyWithAction or navigateToCompanySelection instead.
                            requestExecutingRelay.accept(false)
                        }
                    }
                } else {
                    // With a known company the form opens directly. The parent company argument is
                    // 0 here, while the DynamicRequestIdButton branch below forwards
                    // parentCompanyId.
                    authInteractor.invokeWithAuthCheck(isForNavBar) {
                        val createParams = RequestCreateStartParams(
                            companyId, 0, button.title, button.key, 0, isForNavBar
                        )
                        if (!isForNavBar) {
                            router.navigateTo("request create screen", createParams)
                        } else {
                            // The nav bar gets the same screen key the router would use, built
                            // with isForNavBar as its root flag so the screen knows it is hosted
                            // at the top level.
                            fragment = NavigationFragments.getFragment("request create screen", createParams)
                        }

                        requestExecutingRelay.accept(false)
                    }
                }
            }
            is DynamicRequestIdButton -> {
                // companyId is forwarded even when it is null; this branch never asks the user to
                // pick a company.
                authInteractor.invokeWithAuthCheck(isForNavBar) {
                    val createParams = RequestCreateStartParams(
                        companyId, button.typeId, button.title,
                        parentCompanyId = parentCompanyId,
                        isRootScreen = isForNavBar
                    )
                    if (!isForNavBar) {
                        router.navigateTo("request create screen", createParams)
                    } else {
                        fragment = NavigationFragments.getFragment("request create screen", createParams)
                    }
                }

                // Emitted right after the auth check is requested, outside its lambda, unlike the
                // key-based branch above, which emits from inside the callback.
                requestExecutingRelay.accept(false)
            }
            is DynamicSearchCellsButton -> {
                // Opens search with the button's preset query and the context company, without an
                // auth check.
                val searchParams =
                    SearchInitParams(companyId, preSearch = button.preSearch, isRootScreen = isForNavBar)
                if (!isForNavBar) {
                    router.navigateTo("search screen", searchParams)
                } else {
                    fragment = NavigationFragments.getFragment("search screen", searchParams)
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicEntitiesButton -> {
                authInteractor.invokeWithAuthCheck(isForNavBar) {
                    val entitiesParams = DynamicEntitiesListStartParams(
                        button.title, button.key, companyId, isForNavBar
                    )
                    if (!isForNavBar) {
                        router.navigateTo("dynamic entities list", entitiesParams)
                    } else {
                        fragment = NavigationFragments.getFragment("dynamic entities list", entitiesParams)
                    }
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicCompanyCatalogButton -> {
                // Uses the company and catalog ids carried by the button and ignores the companyId
                // argument.
                val catalogParams = CatalogStartParams(
                    button.companyId, button.catalogId
                )
                if (!isForNavBar) {
                    router.navigateTo("catalog screen", catalogParams)
                } else {
                    fragment = NavigationFragments.getFragment("catalog screen", catalogParams)
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicConversationIdButton -> {
                // The chat is opened by the conversation id from the button; the false value is
                // emitted only if the auth check runs the lambda.
                authInteractor.invokeWithAuthCheck(isForNavBar) {
                    val chatParams = ChatStartParams(
                        button.conversationId,
                        isForNavBar
                    )
                    if (!isForNavBar) {
                        router.navigateTo("chat screen", chatParams)
                    } else {
                        fragment = NavigationFragments.getFragment("chat screen", chatParams)
                    }

                    requestExecutingRelay.accept(false)
                }
            }
            is DynamicCompaniesCategoryIdButton -> {
                // false is passed in the position that navigateToCompanySelection fills with
                // canSelectBranch. No result listener is registered here, so a company chosen on
                // that screen is not handled by this delegate.
                val selectionParams = CompanySelectionStartParams(
                    false,
                    categoryId = button.categoryId
                )
                if (!isForNavBar) {
                    router.navigateTo("company selection screen", selectionParams)
                } else {
                    fragment = NavigationFragments.getFragment("company selection screen", selectionParams)
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicCompanyInfoButton -> {
                // Uses the button's own company id, not the context companyId, and opens the
                // screen without an auth check.
                val infoParams = CompanyInfoStartParams(
                    companyId = button.companyId
                )
                if (!isForNavBar) {
                    router.navigateTo("company info screen", infoParams)
                } else {
                    fragment = NavigationFragments.getFragment("company info screen", infoParams)
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicCompanyDetailButton -> {
                val detailParams = CompanyDetailStartParams(
                    companyId = button.companyId,
                    rootScreen = isForNavBar
                )
                if (!isForNavBar) {
                    router.navigateTo("company detail screen", detailParams)
                } else {
                    fragment = NavigationFragments.getFragment("company detail screen", detailParams)
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicCallNumberButton -> {
                // The number goes straight into an external dialer flow; no company lookup or auth
                // check is involved.
                val flow = ExternalDialerFlow(button.number)
                if (!isForNavBar) {
                    router.navigateTo("external flow", flow)
                } else {
                    fragment = NavigationFragments.getFragment("external flow", flow)
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicUrlButton -> {
                val url = button.url
                // The external browser is used only when the button does not ask for the in-app
                // web view and the helper reports a browser that can open the link. For example,
                // useWebView false with no browser available still ends in the in-app browser
                // screen.
                if (!button.useWebView && browserIntentHelper.canOpenLinkInBrowser()) {
                    val flow = ExternalBrowserFlow(url, true, true)
                    if (!isForNavBar) {
                        router.navigateTo("external flow", flow)
                    } else {
                        fragment = NavigationFragments.getFragment("external flow", flow)
                    }
                } else {
                    // The in-app browser gets the button title as its screen title and is marked
                    // as root when shown in the nav bar.
                    val browserParams = BrowserStartParams(
                        title = button.title,
                        url = button.url,
                        isRootScreen = isForNavBar
                    )
                    if (!isForNavBar) {
                        router.navigateTo("browser", browserParams)
                    } else {
                        fragment = NavigationFragments.getFragment("browser", browserParams)
                    }
                }

                requestExecutingRelay.accept(false)
            }
            is DynamicRequestsButton -> {
                // A null context company becomes 0 for the requests list, while the button's
                // typeKey selects which requests to show.
                authInteractor.invokeWithAuthCheck(isForNavBar) {
                    val requestsParams = ProfileRequestsStartParams(
                        typeKey = button.typeKey,
                        companyId = companyId ?: 0,
                        isRootScreen = isForNavBar
                    )
                    if (!isForNavBar) {
                        router.navigateTo("profile requests screen", requestsParams)
                    } else {
                        fragment = NavigationFragments.getFragment("profile requests screen", requestsParams)
                    }
                }
                requestExecutingRelay.accept(false)
            }
            is DynamicRatingButton -> {
                // Always navigates through the router with no auth check, so a nav bar caller gets
                // null. A missing company is resolved by letting the user pick one.
                invokeWithCompanyIdCheck(companyId) { companyIdNew ->
                    router.navigateTo(
                        "company reviews screen",
                        CompanyInitParams(companyIdNew)
                    )
                    requestExecutingRelay.accept(false)
                }
            }
            is DynamicActionButton -> {
                // Action strings must match exactly. An unknown action does nothing, emits nothing
                // and returns null.
                when (button.action) {
                    "company-categories" -> {
                        // Outside the nav bar, a categories tab on the main screen wins: the stack
                        // is replaced by home with that tab selected. Otherwise the categories
                        // screen is pushed as a non-root screen. In the nav bar the fragment is
                        // built without an auth check.
                        if (!isForNavBar) {
                            authInteractor.invokeWithAuthCheck(isForNavBar) {
                                if (mainScreenConfig.isTabExists("company-categories")) {
                                    router.newRootScreen(
                                        "home screen",
                                        HomeStartParams("company-categories")
                                    )
                                } else router.navigateTo(
                                    "company categories screen",
                                    CompanyCategoriesStartParams(isRootScreen = false)
                                )
                            }
                        } else {
                            fragment = NavigationFragments.getFragment(
                                "company categories screen",
                                CompanyCategoriesStartParams(isRootScreen = true)
                            )
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "companies" -> {
                        // Typed Any because SINGLE mode replaces the list params with detail
                        // params for the configured global company. For example, SINGLE gives the
                        // single screen with CompanyDetailStartParams(globalConfig.companyId,
                        // true), while TREE gives the tree screen with
                        // CompaniesListStartParams(isForNavBar).
                        var companiesParams: Any = CompaniesListStartParams(isForNavBar)
                        // if companies mode single, go to detail
                        val companiesScreen = when (companyConfig.listMode) {
                            CompanyConfig.ListMode.SINGLE -> {
                                companiesParams = CompanyDetailStartParams(globalConfig.companyId, true)
                                "companies single screen"
                            }
                            CompanyConfig.ListMode.LIST -> "companies list screen"
                            CompanyConfig.ListMode.TREE -> "companies tree screen"
                            CompanyConfig.ListMode.CELLS -> "companies cells screen"
                        }

                        if (!isForNavBar) {
                            // If home has a companies tab, it is selected instead of pushing a
                            // screen, and the screen key and params computed above go unused.
                            if (mainScreenConfig.isTabExists("companies")) {
                                homeTabController.showTab("companies")
                            } else {
                                router.navigateTo(companiesScreen, companiesParams)
                            }
                        } else {
                            fragment = NavigationFragments.getFragment(companiesScreen, companiesParams)
                        }
                        // Closes the global menu in every case, including the nav bar case.
                        menuController.close()

                        requestExecutingRelay.accept(false)
                    }

                    "history-company" -> {
                        // A null company becomes 0; no auth check and no company picking happen
                        // here.
                        val historyParams =
                            CompanyInitParams(companyId = companyId ?: 0, isRootScreen = isForNavBar)
                        if (!isForNavBar) {
                            router.navigateTo("company history screen", historyParams)
                        } else {
                            fragment = NavigationFragments.getFragment("company history screen", historyParams)
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "actions" -> {
                        // With no company in context and a news tab present, the app goes to
                        // home's news tab, or in the nav bar to a feed opened on the stocks tab.
                        // Otherwise a feed for companyId opens on the all tab.
                        if (companyId == null && mainScreenConfig.isTabExists("news")) {
                            val feedParams = FeedStartParams(companyId, isForNavBar, R.id.tab_stocks)
                            if (!isForNavBar) {
                                router.newRootScreen("home screen", HomeStartParams("news"))
                            } else {
                                fragment = NavigationFragments.getFragment("feed screen", feedParams)
                            }
                        } else {
                            val feedParams = FeedStartParams(companyId, isForNavBar, R.id.tab_all)
                            if (!isForNavBar) {
                                router.navigateTo("feed screen", feedParams)
                            } else {
                                fragment = NavigationFragments.getFragment("feed screen", feedParams)
                            }
                        }

                        // Runs after both paths, so the stocks tab is requested from the feed
                        // controller even when the feed params named tab_all.
                        feedTabController.showTab(R.id.tab_stocks)
                        menuController.close()

                        requestExecutingRelay.accept(false)
                    }

                    "orders" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            val ordersParams = OrdersStartParams(companyId)
                            if (!isForNavBar) {
                                router.navigateTo("orders screen", ordersParams)
                            } else {
                                fragment = NavigationFragments.getFragment("orders screen", ordersParams)
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "conversation-company" -> {
                        // Outside the nav bar a private chat is created with the context company
                        // or a picked one, and createChat drives both relays. The nav bar gets a
                        // chat screen built with conversation id 0. This branch itself emits no
                        // false value.
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            if (!isForNavBar) {
                                invokeWithCompanyIdCheck(companyId) { companyIdNew ->
                                    createChat(companyIdNew)
                                }
                            } else {
                                fragment = NavigationFragments.getFragment(
                                    "chat screen",
                                    ChatStartParams(0, isForNavBar)
                                )
                            }
                        }
                    }

                    "search-global" -> {
                        // Unlike the DynamicSearchCellsButton branch, no preset query is passed.
                        val searchParams = SearchInitParams(companyId, isRootScreen = isForNavBar)
                        if (!isForNavBar) {
                            router.navigateTo("search screen", searchParams)
                        } else {
                            fragment = NavigationFragments.getFragment("search screen", searchParams)
                        }
                        requestExecutingRelay.accept(false)
                    }

                    "statements" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // Passes an empty type key and the context companyId as is, null
                            // included, unlike the DynamicRequestsButton branch, which substitutes
                            // 0.
                            val requestsParams = ProfileRequestsStartParams("", companyId, isForNavBar)
                            if (!isForNavBar) {
                                router.navigateTo("profile requests screen", requestsParams)
                            } else {
                                fragment = NavigationFragments.getFragment("profile requests screen", requestsParams)
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "conversation-new" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // Always goes through the router after auth, so a nav bar caller gets
                            // null from this branch.
                            router.navigateTo("chat create screen")
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "cart" -> {
                        // Built whatever isForNavBar is, so this branch returns a basket fragment
                        // to every caller, in addition to the router navigation below when not in
                        // the nav bar.
                        fragment = NavigationFragments.getFragment(
                            "basket screen",
                            BasketStartParams(rootScreen = true)
                        )

                        if (!isForNavBar) {
                            authInteractor.invokeWithAuthCheck(isForNavBar) {
                                // A cart tab on the main screen replaces the stack with home on
                                // that tab; otherwise the basket is pushed as a non-root screen.
                                if (mainScreenConfig.isTabExists("cart")) {
                                    router.newRootScreen(
                                        "home screen",
                                        HomeStartParams("cart")
                                    )
                                } else {
                                    if (!isForNavBar) {
                                        router.navigateTo(
                                            "basket screen",
                                            BasketStartParams(rootScreen = false)
                                        )
                                    }
                                }
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "menu" -> {
                        // Built whatever isForNavBar is; this branch never uses the router, so the
                        // caller must show the returned profile fragment itself.
                        fragment = NavigationFragments.getFragment("profile screen")

                        menuController.close()

                        requestExecutingRelay.accept(false)
                    }

                    "news" -> {
                        // Same pattern as the actions branch, but the params carry no start tab,
                        // and the feed controller is then switched to the all tab.
                        val feedParams = FeedStartParams(companyId, isForNavBar)
                        if (!isForNavBar) {
                            if (companyId == null && mainScreenConfig.isTabExists("news")) {
                                router.newRootScreen(
                                    "home screen",
                                    HomeStartParams("news")
                                )
                            } else {
                                router.navigateTo("feed screen", feedParams)
                            }
                        } else {
                            fragment = NavigationFragments.getFragment("feed screen", feedParams)
                        }

                        feedTabController.showTab(R.id.tab_all)
                        menuController.close()

                        requestExecutingRelay.accept(false)
                    }

                    "promo" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // true disables branch selection in TREE mode when the user has to
                            // pick a company; the promo screen is always pushed through the
                            // router.
                            invokeWithCompanyIdCheck(companyId, true) { companyIdNew ->
                                router.navigateTo(
                                    "promo screen",
                                    PromoStartParams(companyIdNew)
                                )
                                requestExecutingRelay.accept(false)
                            }
                        }
                    }

                    "catalog-company" -> {
                        // Outside the nav bar the catalog opens for the context company or a
                        // picked one. In the nav bar it is built for globalConfig.companyId,
                        // whatever companyId was passed.
                        if (!isForNavBar) {
                            invokeWithCompanyIdCheck(companyId) { companyIdNew ->
                                router.navigateTo(
                                    "catalog screen",
                                    CatalogStartParams(companyIdNew)
                                )
                                requestExecutingRelay.accept(false)
                            }
                        } else {
                            fragment = NavigationFragments.getFragment(
                                "catalog screen", CatalogStartParams(
                                    globalConfig.companyId,
                                    isRootScreen = isForNavBar
                                )
                            )
                        }
                    }

                    "checkin-company" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // Same flow as promo: auth first, then a company without branch
                            // picking, then the check-in screen via the router.
                            invokeWithCompanyIdCheck(companyId, true) { companyIdNew ->
                                router.navigateTo(
                                    "company check-in screen",
                                    CompanyInitParams(companyIdNew)
                                )
                                requestExecutingRelay.accept(false)
                            }
                        }
                    }

                    "info-company" -> {
                        // No auth check, and isForNavBar is ignored, so the info screen is always
                        // pushed through the router.
                        invokeWithCompanyIdCheck(companyId) { companyIdNew ->
                            router.navigateTo(
                                "company info screen",
                                CompanyInfoStartParams(companyId = companyIdNew)
                            )
                            requestExecutingRelay.accept(false)
                        }
                    }

                    "recall-add" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // The resolved company id is passed as both id arguments of the review
                            // object, with "COMPANY" as its type, before the review form opens.
                            invokeWithCompanyIdCheck(companyId) { companyIdNew ->
                                router.navigateTo(
                                    "company review create screen",
                                    ReviewCreateInitParams(ReviewObject(companyIdNew, companyIdNew, "COMPANY"))
                                )
                                requestExecutingRelay.accept(false)
                            }
                        }
                    }

                    "recalls" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // The context companyId is forwarded as is, so a null value reaches
                            // the reviews screen unchanged.
                            val reviewsParams = ProfileReviewsStartParams(companyId, isForNavBar)
                            if (!isForNavBar) {
                                router.navigateTo("profile reviews screen", reviewsParams)
                            } else {
                                fragment = NavigationFragments.getFragment("profile reviews screen", reviewsParams)
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "profile-edit" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            val editParams = ProfileEditStartParams(false)
                            if (!isForNavBar) {
                                router.navigateTo("profile edit screen", editParams)
                            } else {
                                fragment = NavigationFragments.getFragment("profile edit screen", editParams)
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "conversations" -> {
                        // Same pattern as companies: a conversations tab on home is selected if
                        // present, otherwise the chat list is pushed; the menu is closed in every
                        // case.
                        val chatsParams = ChatsListStartParams(isForNavBar)
                        if (!isForNavBar) {
                            if (mainScreenConfig.isTabExists("conversations")) {
                                homeTabController.showTab("conversations")
                            } else {
                                router.navigateTo("chat list screen", chatsParams)
                            }
                        } else {
                            fragment = NavigationFragments.getFragment("chat list screen", chatsParams)
                        }

                        menuController.close()

                        requestExecutingRelay.accept(false)
                    }

                    "appointments" -> {
                        // Auth is checked in both cases, and the context companyId is forwarded
                        // unchanged to the appointments screen.
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            val appointmentsParams = AppointmentsStartParams(companyId)
                            if (!isForNavBar) {
                                router.navigateTo("appointments screen", appointmentsParams)
                            } else {
                                fragment = NavigationFragments.getFragment("appointments screen", appointmentsParams)
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "bonus-card" -> {
                        // Outside the nav bar the auth check is called without the isForNavBar
                        // argument, and the screen opens without params. In the nav bar the
                        // fragment is built with BonusCardStartParams(true) and no auth check.
                        if (!isForNavBar) {
                            authInteractor.invokeWithAuthCheck {
                                router.navigateTo("bonus card screen")
                            }
                        } else {
                            fragment = NavigationFragments.getFragment(
                                "bonus card screen",
                                BonusCardStartParams(true)
                            )
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "history-my" -> {
                        // The profile history screen needs no params; in the nav bar the fragment
                        // is assigned only if auth runs the lambda before this method returns.
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            if (!isForNavBar) {
                                router.navigateTo("profile history screen")
                            } else {
                                fragment = NavigationFragments.getFragment("profile history screen")
                            }
                        }

                        requestExecutingRelay.accept(false)
                    }

                    "callback-company" -> {
                        authInteractor.invokeWithAuthCheck(isForNavBar) {
                            // Auth first, then a company without branch picking, then the callback
                            // screen through the router.
                            invokeWithCompanyIdCheck(companyId, true) { companyIdNew ->
                                router.navigateTo(
                                    "company callback screen",
                                    CompanyInitParams(companyIdNew)
                                )
                                requestExecutingRelay.accept(false)
                            }
                        }
                    }

                    "call-company" -> {
                        // Picks a company with default settings, meaning branch picking is on in
                        // TREE mode and there is no statement filter, then dials its first
                        // available phone. When that phone is null, the let block is skipped and
                        // nothing further happens.
                        selectCompanyWithAction { company ->
                            company.getFirstAvailablePhone()?.let {
                                router.navigateTo(
                                    "external flow",
                                    ExternalDialerFlow(it)
                                )
                                requestExecutingRelay.accept(false)
                            }
                        }
                    }
                }
            }
            is DynamicContainerButton -> button.onButtonClickListener()
        }

        return fragment
    }

    /**
     * Runs the action at once when the context supplies a company id. Otherwise the user picks a
     * company through selectCompanyWithAction, and the picked company's id is passed to the
     * action. disableBranchSelection is forwarded to that picker.
     */
    private fun invokeWithCompanyIdCheck(
        companyId: Long?, disableBranchSelection: Boolean = false, statementKey: String? = null,
        action: (Long) -> Unit
    ) {
        if (companyId != null) {
            action(companyId)
        } else {
            selectCompanyWithAction(disableBranchSelection) { company ->
                action(company.id)
            }
        }
    }

    /**
     * Creates a private chat with the company and opens the chat screen with the returned id. Both
     * relays switch to true on subscribe and back to false after termination, so a caller can
     * block repeated clicks for the whole request. An error is turned into a system message, and
     * no navigation follows.
     */
    private fun createChat(companyId: Long) {
        val disposable = companyInteractor.createPrivateChat(companyId)
            .doOnSubscribe {
                loadingRelay.accept(true)
                requestExecutingRelay.accept(true)
            }
            .doAfterTerminate {
                loadingRelay.accept(false)
                requestExecutingRelay.accept(false)
            }
            .subscribe({ chatId ->
                router.navigateTo("chat screen", ChatStartParams(chatId))
            }, { error ->
                errorHandler.proceed(error) { message ->
                    messageNotifier.send(message = message)
                }
            })

        // Kept so that release cancels a chat creation still in flight.
        compositeDisposable.add(disposable)
    }

    /**
     * Loads the first page of leaf companies, filtered by statement key, and resolves a single
     * company automatically when possible. Otherwise it opens the selection screen. Load errors
     * are shown as a system message and emit false; the action never runs in that case.
     */
    private fun selectCompanyWithAction(
        disableBranchSelection: Boolean = false, statementKey: String? = null,
        action: (Company) -> Unit
    ) {
        // Branch picking applies only in TREE mode and only when the caller has not turned it off.
        // For example, TREE with disableBranchSelection true gives false, so the top-level company
        // count decides instead.
        val canSelectBranch = companyConfig.listMode == CompanyConfig.ListMode.TREE
            && !disableBranchSelection
        // In SINGLE mode the first visible company is used without any choice, whatever the other
        // settings are.
        val isSingleCompany = companyConfig.listMode == CompanyConfig.ListMode.SINGLE

        // Only page 1 is requested, with branches included so that TREE mode can flatten them;
        // companies on later pages are neither counted nor offered for auto-selection.
        val disposable = companyInteractor.getCompanies(
            1,
            CompanyFilter(null, withBranches = true, statementKey = statementKey)
        )
            .doOnSubscribe { loadingRelay.accept(true) }
            .doAfterTerminate { loadingRelay.accept(false) }
            .subscribe({ companies ->
                val visibleCompanies = companies.filter { it.advertisement != 1 }

                when {
                    // Expects at least one visible company in SINGLE mode, since index 0 is read
                    // without a size check.
                    isSingleCompany -> action(visibleCompanies[0])
                    // The branches of all visible companies are flattened; exactly one branch is
                    // chosen automatically. For example, companies with 1 and 0 branches give one
                    // branch, which is taken, while 2 and 1 branches give three, and the selection
                    // screen opens.
                    canSelectBranch -> {
                        val branches = visibleCompanies.flatMap { it.branches.orEmpty() }
                        if (branches.size == 1) action(branches[0])
                        else navigateToCompanySelection(canSelectBranch, statementKey, action)
                    }
                    // In LIST or CELLS mode, or TREE with branch picking off, exactly one visible
                    // company is chosen automatically; zero or several open the selection screen.
                    visibleCompanies.size == 1 -> action(visibleCompanies[0])
                    else -> navigateToCompanySelection(canSelectBranch, statementKey, action)
                }
            }, { error ->
                errorHandler.proceed(error) { message ->
                    messageNotifier.send(message = message)
                }
                // Only the error path clears the executing flag here; on success the action or the
                // selection listener is responsible for doing so.
                requestExecutingRelay.accept(false)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Opens the company selection screen and delivers the chosen company to the action through a
     * result listener keyed by the COMPANY_SELECTION request code.
     */
    private fun navigateToCompanySelection(
        canSelectBranch: Boolean,
        statementKey: String?,
        action: (Company) -> Unit
    ) {
        // Registered before navigation so the result can be handled when the selection screen
        // reports back; the listener removes itself on its first result, so each selection serves
        // a single action.
        router.setResultListener(RequestCodes.COMPANY_SELECTION) { data ->
            router.removeResultListener(RequestCodes.COMPANY_SELECTION)
            // A result that is not a Company runs no action and only emits false, so observers of
            // requestExecutingObservable can re-enable the button.
            if (data is Company) action(data) else requestExecutingRelay.accept(false)
        }
        router.navigateTo(
            "company selection screen",
            CompanySelectionStartParams(canSelectBranch, statementKey)
        )
    }
}
