/*
 * Turns the combined auth and user state stream into the rows of the profile screen, and routes
 * the screen's clicks to navigation, logout or the dynamic-button delegate. onFirstViewAttach
 * starts two subscriptions. The state subscription is tied to the presenter's lifetime through
 * untilDestroy. The delegate's loading-flag subscription is held in loadingDisposable and disposed
 * in onDestroy. Each state emission rebuilds the whole list from scratch and caches isSingIn and
 * user, which onAvatarClick and logoutToDemo read later. onRefresh only drives the spinner, and
 * the list changes only when combinedState emits.
 */
package ru.dramenia.app.presentation.profile.info

import io.reactivex.disposables.Disposables

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.R
import ru.dramenia.app.domain.ViewerItem
import ru.dramenia.app.domain.user.NoUser
import ru.dramenia.app.domain.user.User
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.auth.Logout
import ru.dramenia.app.model.data.auth.SignedIn
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams

@InjectViewState
class ProfilePresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val userInteractor: UserInteractor,
    private val router: AppRouter,
    private val menuButtonsHolder: MenuButtonsHolder,
    private val dynamicButtonClickDelegate: DynamicButtonClickDelegate,
    private val globalConfig: GlobalConfig,
    private val stringConfig: StringConfig,
    private val menuController: GlobalMenuController,
) : BasePresenter<ProfileView>() {

    /**
     * True only while the latest emission was SignedIn with a User; logoutToDemo reads it to skip
     * logout for anyone not signed in.
     */
    private var isSingIn = false

    /**
     * Signed-in user from the latest emission, or null; onAvatarClick takes its logotype from
     * here.
     */
    private var user: User? = null

    /**
     * Starts as an already disposed handle, so onDestroy can dispose it even if onFirstViewAttach
     * never ran.
     */
    private var loadingDisposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeUserChanges()

        // Mirrors the delegate's loading flag onto the spinner; errors from that stream are
        // ignored.
        loadingDisposable =
            dynamicButtonClickDelegate.loadingObservable.subscribe({ viewState.showLoading(it) }, {}
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDisposable.dispose()
        dynamicButtonClickDelegate.release()
    }

    fun onAvatarClick() {
        // Does nothing when no user is cached or the user has no logotype; otherwise opens the
        // image viewer on that logotype.
        user?.logotype?.let {
            router.navigateTo("image view screen", ViewerItem(it))
        }
    }

    fun onMenuClose() = menuController.close()

    fun logoutToDemo() {
        // Logout is requested only for a signed-in user, but the flag is cleared and first-open is
        // set either way before the demo screen opens.
        if (isSingIn) {
            authInteractor.logout()
        }
        isSingIn = false
        globalConfig.isFirstOpen = true
        router.navigateTo("demo screen")
    }

    /**
     * Settings opens its own screen unless it carries a dynamic button. The app-change row asks
     * the view to log out. Every other row that has a dynamic button goes to the delegate, and any
     * other row without one does nothing here.
     */
    fun onItemClick(item: ProfileSimpleItem) {
        when (item.id) {
            R.id.page_settings -> {
                if (item.dynamicButton == null) {
                    router.navigateTo("profile settings screen")
                } else {
                    dynamicButtonClickDelegate.onButtonClick(item.dynamicButton)
                }
            }
            // Goes through a one-shot view command, so a reattached view does not repeat it.
            R.id.label_app_change -> viewState.logout()
            else -> {
                if (item.dynamicButton == null) {
                    if (item.id == R.id.page_settings) {
                        router.navigateTo("profile settings screen")
                    }
                } else {
                    dynamicButtonClickDelegate.onButtonClick(item.dynamicButton)
                }
            }
        }
    }

    fun onSignInClick() {
        router.navigateTo("authorize screen")
    }

    fun onEditClick() {
        router.navigateTo("profile edit screen", ProfileEditStartParams(false))
    }

    fun onLogoutClick() {
        authInteractor.logout()
    }

    fun onRefresh() {
        // A signed-out user has nothing to refresh, so the spinner is just turned off.
        if (authInteractor.isSignedIn()) {
            refreshUser()
        } else {
            viewState.showLoading(false)
        }
    }

    /**
     * The spinner shows on subscribe and hides after success or error. The refresh result and any
     * error are ignored here, since the list is rebuilt only from combinedState emissions.
     */
    private fun refreshUser() {
        userInteractor.refreshUser()
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe({}, {})
            .untilDestroy()
    }

    /**
     * Each emission builds the list in this order: the header at index 0, one row per menu button,
     * a divider if any buttons exist, then the rows for the auth state. Example: buttons A and B,
     * signed in as a User, with demo mode on, gives header, A, B, divider, settings, logout, app
     * change.
     */
    private fun subscribeUserChanges() {
        authInteractor.combinedState
            .subscribe({
                val authState = it.authState
                val userState = it.userState
                val items = mutableListOf<ProfileItem>()

                // Button rows use id 0, so onItemClick sends them to its else branch and from
                // there to the delegate.
                menuButtonsHolder.getMenuButtons().mapTo(items) { button ->
                    ProfileSimpleItem(
                        id = 0,
                        iconKey = button.iconKey,
                        caption = button.title,
                        dynamicButton = button,
                    )
                }
                if (menuButtonsHolder.getMenuButtons().isNotEmpty()) {
                    items.add(ProfileSimpleItem(R.id.label_divider, null, null))
                }

                // Any other auth state pushes no list and leaves isSingIn and user as they were.
                when (authState) {
                    is Logout -> {
                        isSingIn = false
                        user = null

                        // When authorization is required nothing is pushed and the view keeps its
                        // previous list, although the cached user is already cleared.
                        if (!authState.authRequired) {
                            items.add(0, ProfileNoUserHeader())
                            if (globalConfig.demoModeAvailable) {
                                items.add(
                                    ProfileSimpleItem(
                                        id = R.id.label_app_change,
                                        iconKey = "mat/ic_apps:mainColor",
                                        caption = stringConfig.getString("label_change_app"),
                                    )
                                )
                            } else {
                                // Without the app-change row the divider would be the last item,
                                // so it is dropped. For example, buttons A and B give
                                // NoUserHeader, A, B.
                                if (menuButtonsHolder.getMenuButtons().isNotEmpty()) {
                                    items.removeAt(items.lastIndex)
                                }
                            }
                            viewState.showUserInfo(items)
                        }
                    }
                    is SignedIn -> {
                        // A userState that matches neither branch pushes no list.
                        when (userState) {
                            is NoUser -> {
                                isSingIn = false
                                user = null

                                items.add(0, ProfileNoUserHeader())
                                if (globalConfig.demoModeAvailable) {
                                    items.add(
                                        ProfileSimpleItem(
                                            id = R.id.label_app_change,
                                            iconKey = "mat/ic_apps:mainColor",
                                            caption = stringConfig.getString("label_change_app"),
                                        )
                                    )
                                }
                                viewState.showUserInfo(items)
                            }
                            is User -> {
                                isSingIn = true
                                user = userState
                                // A missing bonus card, balance or discount is shown as 0.
                                val header = ProfileHeader(
                                    name = userState.appeal,
                                    avatar = userState.logotype,
                                    balance = userState.bonusCard?.balance?.toInt() ?: 0,
                                    discount = userState.bonusCard?.discount?.toInt() ?: 0,
                                )
                                val logoutItem = ProfileSimpleItem(
                                    id = R.id.label_profile_logout,
                                    iconKey = "mat/ic_exit_to_app:mainColor",
                                    caption = stringConfig.getString("label_profile_logout"),
                                )
                                val settingsItem = ProfileSimpleItem(
                                    id = R.id.page_settings,
                                    iconKey = "inch/ic_menu_settings:mainColor",
                                    caption = stringConfig.getString("page_settings")
                                )
                                // The header is inserted ahead of the button rows, while settings,
                                // logout and app change go after the divider.
                                items.add(0, header)
                                items.add(settingsItem)
                                items.add(logoutItem)
                                if (globalConfig.demoModeAvailable) {
                                    items.add(
                                        ProfileSimpleItem(
                                            id = R.id.label_app_change,
                                            iconKey = "mat/ic_apps:mainColor",
                                            caption = stringConfig.getString("label_change_app"),
                                        )
                                    )
                                }
                                viewState.showUserInfo(items)
                            }
                        }
                    }
                    else -> Unit
                }
            }, {})
            .untilDestroy()
    }
}
