/*
 * Hosts a bottom-navigation screen whose tabs come from the injected MainScreenConfig, each tab
 * backed by a child fragment stored in the child fragment manager under its tab id. onCreate
 * builds the tab list, optionally with a disabled placeholder slot for a floating plus button, and
 * then either recovers the tab fragments by tag after recreation or creates them through the
 * presenter. Fragments are added detached, and only the current one is attached. onActivityCreated
 * then builds menu items whose ids equal tab indexes, so tabKeys, availableTabs and menu ids share
 * one index space. Switching tabs detaches the old fragment and attaches the new one, and the
 * selected tab's badge hides its number.
 */
package ru.dramenia.app.ui.home

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.domain.BottomBarItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.setColorView
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.home.HomePresenter
import ru.dramenia.app.presentation.home.HomeStartParams
import ru.dramenia.app.presentation.home.HomeView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.plus.PlusFragment
import toothpick.Toothpick
import javax.inject.Inject

class HomeFragment : BaseFragment(), HomeView {
    companion object {
        private const val ARG_DEFAULT_TAB_ID = "arg_default_tab_id"
        private const val STATE_CURRENT_TAB_INDEX = "state_current_tab_index"
        private const val TAG_PLUS_DIALOG = "plus_dialog"
        const val PLUS_BUTTON = "plus_button"
        /**
         * Only the default tab id is passed on; with null params the arguments bundle stays empty
         * and the first tab is shown.
         */
        fun newInstance(startParams: HomeStartParams?): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            startParams?.apply {
                args.putString(ARG_DEFAULT_TAB_ID, defaultTabId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: HomePresenter

    @ProvidePresenter
    fun providePresenter(): HomePresenter =
        Toothpick.openScope("main_activity_scope").getInstance(HomePresenter::class.java)

    override val layoutRes: Int = R.layout.fragment_home

    private lateinit var tabs: HashMap<String, Fragment>
    private lateinit var tabKeys: List<String>
    /**
     * Index into tabKeys, which also equals the menu item id of the shown tab; saved across
     * recreation.
     */
    private var currentTabIndex = 0
    private var isCenterPlusButtonPossible = false
    private var plusGravity = 0
    /**
     * Count remembered for the selected tab while its badge is shown without a number; only one
     * value is kept, shared by expandBadge and narrowBadge.
     */
    private var currentBadgeNumber = 0

    private val defaultTabId: String?
        get() = arguments?.getString(ARG_DEFAULT_TAB_ID)

    @Inject
    lateinit var globalConfig: GlobalConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @Inject
    lateinit var companyConfig: CompanyConfig

    private var availableTabs: MutableList<BottomBarItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection must happen before mainScreenConfig is read below.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
        availableTabs = mainScreenConfig.availableTabs.toMutableList()

        if(mainScreenConfig.isPlusButtonEnabled){
            // The placeholder goes in the middle only for an even tab count: with plusGravity 0
            // and 4 tabs it is inserted at index 4/2 = 2, while with 3 tabs it is appended at
            // index 3.
            isCenterPlusButtonPossible = mainScreenConfig.availableTabs.size.rem(2) == 0
            if (isCenterPlusButtonPossible){
                createPlusButton(mainScreenConfig.availableTabs.size/(2-plusGravity))
            }
            else {
                createPlusButton(mainScreenConfig.availableTabs.size)
            }
        }

        // tabKeys keeps the placeholder's id too, so its indexes line up with availableTabs and
        // with menu item ids.
        tabKeys = availableTabs.map { it.id }.toMutableList()

        if (savedInstanceState != null) {

            currentTabIndex =
                savedInstanceState.getInt(STATE_CURRENT_TAB_INDEX, 0)
            // After recreation the fragment manager already holds the tab fragments, so they are
            // looked up by tag instead of being created again.
            tabs = findFragments()
        } else {
            tabs = createNewFragments()

            val defaultTabId =
                tabKeys.find { it == this.defaultTabId } ?: tabKeys.firstOrNull()
            this.defaultTabId?.let {
                // An unknown tab id falls back to the first tab, which is the one shown
                currentTabIndex = tabKeys.indexOf(it).coerceAtLeast(0)
            }
            // Null only when there are no tabs, in which case no fragments are added.
            if (defaultTabId == null) return
            val currentFragment = tabs[defaultTabId]

            // Each tab fragment is added with its tab id as tag, which findFragments relies on
            // after recreation, and is detached at once so only the chosen one gets a view;
            // commitNow applies this before onCreate returns.
            childFragmentManager.beginTransaction().apply {
                tabKeys.forEach {
                    tabs[it]?.apply {
                        add(R.id.container, this, it)
                        detach(this)
                    }
                }

                if (currentFragment != null) {
                    attach(currentFragment)
                }

                commitNow()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bottomNavigationView = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        if (mainScreenConfig.showTabTitles){
            bottomNavigationView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        }
        else{
            bottomNavigationView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
            // Without labels the icons are resized to a dimension resource instead.
            bottomNavigationView.itemIconSize = bottomNavigationView.resources.getDimension(R.dimen.bottom_navigation_icon_size).toInt()
        }

        val menu = bottomNavigationView.menu
        availableTabs.forEachIndexed { index, item ->
            val menuItem = menu.add(0, index, 0, item.title)
            bottomNavigationView.context.apply {
                IconLoader.loadIcon(this, item.iconKey, 0) { menuItem.icon = it }
            }

            if(item.id == HomeFragment.PLUS_BUTTON){
                // The placeholder item is disabled so it can't be selected; taps go to the
                // floating plus button instead.
                menuItem.isEnabled = false
            }
        }

        if(mainScreenConfig.isPlusButtonEnabled) {
            val plusButton = requireView().findViewById<FloatingActionButton>(R.id.plusButton)
            plusButton.visible(true)
            plusButton.loadIcon("inch/ic_tab_button_plus:mainColor")
            plusButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(plusButton.context, R.color.white))
            plusButton.rippleColor = plusButton.context.getAccentColor()
            plusButton.setOnClickListener {
                openBottomFragment()
            }
            // plusGravity 1 moves the floating button to the end of the bottom app bar.
            if (plusGravity == 1) {
                val bottomAppBar = requireView().findViewById<BottomAppBar>(R.id.bottomAppBar)
                bottomAppBar.fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_END
            }
        }
        bottomNavigationView.setColorView()

        val selectedItemIndex = bottomNavigationView.selectedItemId

        // The tab is selected before the listener is attached below, so restoring it neither runs
        // showTab nor sends an event.
        if (selectedItemIndex != currentTabIndex){
            bottomNavigationView.selectedItemId = currentTabIndex
        }

        // Reselecting the current tab does nothing; returning true lets the view mark the item as
        // selected.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            if (it.itemId != currentTabIndex) {
                showTab(it.itemId)
                presenter.sendEvent(it.title.toString())
            }
            true
        }

        if (globalConfig.authRequired) {
            presenter.showAuthScreen()
        }
    }

    /**
     * The sheet is shown as a dialog in the parent fragment manager under a fixed tag.
     */
    fun openBottomFragment() {
        val plusFragment = PlusFragment()
        plusFragment.show(parentFragmentManager, TAG_PLUS_DIALOG)
    }

    private fun createPlusButton(gravity: Int){
        availableTabs.add(gravity, BottomBarItem(PLUS_BUTTON, "", null, null))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tab index is saved; fragments are recovered by tag in onCreate.
        outState.putInt(STATE_CURRENT_TAB_INDEX, currentTabIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showTabCount(tabId: String, count: Int) {
        // Ids not in tabKeys are ignored; the menu item at an index has that index as its id, so
        // every lookup below reaches the same badge.
        val index = tabKeys.indexOf(tabId).takeIf { it >= 0 } ?: return
        if (count > 0) {
            // With titles shown, the current tab's badge shows no number, matching narrowBadge,
            // which clears the number on the selected tab; the count is kept for expandBadge.
            if(mainScreenConfig.showTabTitles && index == currentTabIndex){
                val badge = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).getOrCreateBadge(index)
                currentBadgeNumber = count
                badge.backgroundColor = requireContext().getAccentColor()
                badge.isVisible = true
            }
            else {
                val item =
                    requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(index)
                val id = item.itemId
                val badge = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).getOrCreateBadge(id)
                badge.number = count
                badge.backgroundColor = requireContext().getAccentColor()
                badge.isVisible = true
            }
        } else {
            // A zero or negative count removes the badge entirely.
            val item = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(index)
            val id = item.itemId
            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).removeBadge(id)
        }
    }

    override fun selectTab(tabId: String) {
        // showTab runs before selectedItemId changes, so when the listener fires, currentTabIndex
        // already matches and it does nothing, avoiding a second transaction and event.
        val index = tabKeys.indexOf(tabId).takeIf { it >= 0 && it != currentTabIndex } ?: return
        showTab(index)
        val item = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(index)
        val id = item.itemId
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
    }

    /**
     * Called for the tab being left: gives its badge back the number saved when it was selected.
     */
    private fun expandBadge(tabIndex: Int){
        if(mainScreenConfig.showTabTitles) {
            val item = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(tabIndex)
            val id = item.itemId
            val badge = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(id)
            badge?.number = currentBadgeNumber
        }
    }

    /**
     * Called for the tab being entered: saves its badge number and clears it, so the badge shows
     * without a number.
     */
    private fun narrowBadge(tabIndex: Int){
        if(mainScreenConfig.showTabTitles){
            val item = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(tabIndex)
            val id = item.itemId
            val badge = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(id)
            if (badge != null) {
                currentBadgeNumber = badge.number
                badge.clearNumber()
            }
        }
    }

    fun showTab(tabIndex: Int) {
        // The placeholder tab has no fragment and is never shown.
        if(tabKeys[tabIndex] != PLUS_BUTTON) {
            if (tabIndex != currentTabIndex){
                expandBadge(currentTabIndex)
                narrowBadge(tabIndex)
            }
            val oldFragment = tabs[tabKeys[currentTabIndex]]
            val newFragment = tabs[tabKeys[tabIndex]]
            // Missing fragments are skipped; commit is asynchronous, but currentTabIndex is
            // updated at once.
            childFragmentManager.beginTransaction().apply {
                oldFragment?.apply { detach(this) }
                newFragment?.apply { attach(newFragment) }
                commit()
            }
            currentTabIndex = tabIndex
        }
    }

    private fun createNewFragments(): HashMap<String, Fragment> {
        return HashMap<String, Fragment>().apply {
            tabKeys.forEachIndexed { tabIndex, tabId ->
                val button = availableTabs[tabIndex].button
                val fragment = button?.let { presenter.onButtonClick(button) }
                if (fragment != null) {
                    put(tabId, fragment)
                }
            }
        }
    }

    private fun findFragments(): HashMap<String, Fragment> {
        return HashMap<String, Fragment>().apply {
            tabKeys.forEach {
                val tabFragment = childFragmentManager.findFragmentByTag(it)
                // Only BaseFragment instances are kept; any other fragment under a tab tag is left
                // out of tabs.
                if (tabFragment is BaseFragment) {
                    put(it, tabFragment)
                }
            }
        }
    }


}
