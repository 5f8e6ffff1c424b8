/*
 * Hosts the main screen: it turns launch intents into start events for the presenter, maps
 * Cicerone navigation commands to fragments or external activity intents, and keeps the side
 * navigation drawer in step with the current fragment. The presenter and injected fields come from
 * the Toothpick launch scope. The screen config comes from this activity's own scope, which is
 * closed only when the activity finishes. While fragments are resumed, the menu controller's state
 * stream opens or closes the drawer, and that subscription is disposed on pause.
 */
package ru.dramenia.app.ui.main

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.NavigationFragments
import ru.dramenia.app.R
import ru.dramenia.app.domain.ViewerItem
import ru.dramenia.app.domain.common.UriWrapper
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.hideKeyboard
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.navigation.AppNavigator
import ru.dramenia.app.model.system.BrowserIntentHelper
import ru.dramenia.app.model.system.ExternalBrowserFlow
import ru.dramenia.app.model.system.ExternalDialerFlow
import ru.dramenia.app.model.system.ExternalEmailFlow
import ru.dramenia.app.model.system.ExternalFlow
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.main.ChatStartEvent
import ru.dramenia.app.presentation.main.EmptyStartEvent
import ru.dramenia.app.presentation.main.MainPresenter
import ru.dramenia.app.presentation.main.MainView
import ru.dramenia.app.presentation.main.StartEvent
import ru.dramenia.app.ui.global.BaseActivity
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.BaseMapFragment
import ru.dramenia.app.ui.home.HomeFragment
import ru.dramenia.app.ui.profile.info.ProfileFragment
import ru.dramenia.app.ui.viewer.ImageViewerActivity
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Command

import toothpick.Toothpick

class MainActivity : BaseActivity(), MainView {
    @Inject
    lateinit var menuController: GlobalMenuController

    @Inject
    lateinit var browserIntentHelper: BrowserIntentHelper

    private inner class IntentHandler {

        /**
         * Called with firstStart true from onCreate and false from onNewIntent; a null intent
         * produces no start event at all.
         */
        fun handleIntent(firstStart: Boolean, intent: Intent?) {
            if (intent == null) {
                return
            }

            // A conversationId extra that parses as a Long becomes a chat event. A missing or
            // non-numeric value such as "abc" falls back to an empty event, so every non-null
            // intent reaches the presenter.
            val launchEvent: StartEvent = intent.getStringExtra("conversationId")
                    ?.toLongOrNull()
                    ?.let(::ChatStartEvent)
                    ?: EmptyStartEvent()

            presenter.handleStartEvent(firstStart, launchEvent)
        }

    }

    companion object {
        private const val SCOPE_NAME = "main_activity_scope"
    }

    /**
     * Toothpick.openScopes creates the scope on first use and returns the same scope afterwards,
     * so the config instance lives until onDestroy closes it.
     */
    private fun getMainScreenConfig(): MainScreenConfig {
        val scope = Toothpick.openScopes(SCOPE_NAME)
        return scope.getInstance(MainScreenConfig::class.java)
    }

    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Moxy reaches this through the presenters binder when it needs a new presenter; the instance
     * comes from the launch scope, not the activity scope.
     */
    @ProvidePresenter
    fun providePresenter(): MainPresenter {
        val scope = Toothpick.openScope("launch_scope")
        return scope.getInstance(MainPresenter::class.java)
    }

    override fun getLayoutRes() = R.layout.activity_main

    override fun getNavigator(): Navigator = navigator

    private val navigator: AppNavigator = object : AppNavigator(this, R.id.mainContainer) {
        // The keyboard is hidden before the transition, and the drawer lock is recomputed
        // afterwards because the commands may have changed the fragment in mainContainer.
        override fun applyCommands(commands: Array<out Command>) {
            currentFocus?.hideKeyboard()
            super.applyCommands(commands)
            updateNavDrawer()
        }

        override fun createFragment(screenKey: String, data: Any?): Fragment? {
            return NavigationFragments.getFragment(screenKey, data)
        }

        // Unknown keys give null. So do video, market and external-flow data of the wrong type,
        // since those branches use safe casts. The image and ringtone branches cast directly and
        // need a ViewerItem and a UriWrapper.
        override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? {
            return when (screenKey) {
                "image view screen" -> {
                    ImageViewerActivity.getStartIntent(context, data as ViewerItem)
                }
                "video view screen" -> {
                    (data as? String)?.let { objectId -> Intent(Intent.ACTION_VIEW, Uri.parse(objectId)) }
                }
                "play market screen" -> {
                    (data as? String)?.let { objectId -> Intent(Intent.ACTION_VIEW, Uri.parse(objectId)) }
                }
                "ringtone pick screen" -> {
                    // Opens the notification-sound picker with a default entry, preselecting the
                    // uri currently held in the UriWrapper.
                    Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                        putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                        putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                        putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (data as UriWrapper).uri)
                    }
                }
                "external flow" -> {
                    // Only the browser, dialer and email flows produce an intent; any other data,
                    // including null, falls to the else branch and gives null.
                    when (val externalFlow = (data as? ExternalFlow)) {
                        is ExternalBrowserFlow -> {
                            browserIntentHelper.makeIntent(externalFlow.url, externalFlow.preferChrome, externalFlow.withAuth)
                        }
                        is ExternalDialerFlow -> {
                            Intent(Intent.ACTION_DIAL).apply {
                                // A number 123 becomes the uri tel:123, which opens the dialer
                                // prefilled without placing a call.
                                this.data = Uri.parse("tel:${externalFlow.phoneNumber}")
                            }
                        }
                        is ExternalEmailFlow -> {
                            Intent(Intent.ACTION_SENDTO).apply {
                                this.data = Uri.fromParts("mailto", externalFlow.email, null)
                            }.let {
                                // Wrapped in a chooser titled from config, so the user picks the
                                // mail app.
                                Intent.createChooser(it, context.getConfigString("intent_select_app"))
                            }
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            }
        }

    }

    /**
     * Starts out already disposed, so an onPause before the first subscription disposes nothing.
     */
    private var menuStateDisposable: Disposable = Disposables.disposed()
    private val intentHandler = IntentHandler()

    /**
     * Looked up on each access instead of cached.
     */
    private val drawerLayout: DrawerLayout
        get() = findViewById(R.id.drawerLayout)

    private fun getCurrentFragment() = supportFragmentManager.findFragmentById(R.id.mainContainer)

    private fun getDrawerFragment(): ProfileFragment? {
        return supportFragmentManager.findFragmentById(R.id.navDrawerContainer) as? ProfileFragment
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the theme are set before super.onCreate, so the fields and the theme are
        // in place when the base class sets up the layout.
        Toothpick.inject(this, Toothpick.openScopes("launch_scope"))

        setTheme(R.style.AppTheme)

        // Null is passed instead of savedInstanceState, so the superclass gets no saved state to
        // restore.
        super.onCreate(null)

        intentHandler.handleIntent(true, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intentHandler.handleIntent(false, intent)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Each emitted Boolean opens the drawer on true and closes it on false.
        menuStateDisposable = menuController.state.subscribe { openNavDrawer(it) }
    }

    override fun onPause() {
        menuStateDisposable.dispose()
        super.onPause()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        // isFinishing is false on configuration changes, so the scope and its config survive
        // rotation.
        if (isFinishing) {
            Toothpick.closeScope(SCOPE_NAME)
        }
    }

    /**
     * Back is handled in priority order: an open drawer is closed first, then the current
     * fragment's own handler runs, and the presenter runs only when neither applies.
     */
    override fun onBackPressed() {
        when {
            drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                openNavDrawer(false)
            }
            getCurrentFragment() is BaseFragment -> {
                (getCurrentFragment() as BaseFragment).onBackPressed()
            }
            getCurrentFragment() is BaseMapFragment -> {
                (getCurrentFragment() as BaseMapFragment).onBackPressed()
            }
            else -> {
                presenter.onBackPressed()
            }
        }
    }

    private fun updateNavDrawer() {
        // применяем отложенные транзакции до проверки текущего фрагмента
        supportFragmentManager.executePendingTransactions()

        // Before initDrawer sets this flag, and whenever config disables the drawer, the lock mode
        // is left unchanged.
        if (!isDrawerEnabled) {
            return
        }

        val drawerFragment = getDrawerFragment()
        // With no drawer fragment or no current fragment, nothing changes.
        if (drawerFragment != null) {
            val currentFragment = getCurrentFragment() ?: return
            val isEnable = isNavDrawerAvailableForFragment(currentFragment)
            enableNavDrawer(isEnable)
        }
    }

    /**
     * Only HomeFragment unlocks the drawer; every other screen keeps it locked closed.
     */
    private fun isNavDrawerAvailableForFragment(currentFragment: Fragment) = when (currentFragment) {
        is HomeFragment -> true
        else -> false
    }

    private var isDrawerEnabled: Boolean = false

    /**
     * commitNow adds the ProfileFragment synchronously, so getDrawerFragment finds it on the next
     * navigation. When the drawer is disabled, locking without a gravity applies to every drawer
     * edge.
     */
    override fun initDrawer() {
        if (getMainScreenConfig().isDrawerEnabled) {
            isDrawerEnabled = true

            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.navDrawerContainer, ProfileFragment())
                    .commitNow()
        } else {
            isDrawerEnabled = false
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Replays startup as a first start without a conversation.
     */
    override fun onAppChanged() {
        presenter.handleStartEvent(true, EmptyStartEvent())
    }

    /**
     * "No" only dismisses the dialog, while "Yes" asks the presenter to force authorization; all
     * three action colors use the accent color.
     */
    override fun showAuthCheckDialog() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                .setTitle(getConfigString("label_authorization"))
                .setMessage(getConfigString("label_not_authorized_description"))
                .setNegativeButton(getConfigString("label_no")) { _, _ -> }
                .setPositiveButton(getConfigString("label_yes")) { _, _ -> presenter.forceAuth() }
                .create()
                .apply { setMaterialDialogActionColor(getAccentColor(), getAccentColor(), negativeColor = getAccentColor()) }
                .show()
    }

    override fun openNavDrawer(open: Boolean) {
        if (open) {
            drawerLayout.openDrawer(GravityCompat.START)
        } else {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    override fun enableNavDrawer(enable: Boolean) {
        // Only the START edge is locked or unlocked.
        drawerLayout.setDrawerLockMode(if (enable) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
    }

}
