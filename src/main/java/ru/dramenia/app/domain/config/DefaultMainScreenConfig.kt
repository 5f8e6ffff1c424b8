/*
 * Builds main-screen settings once, at construction. Bottom-bar tabs come from the menu buttons
 * holder, each mapped to a domain button, and the other flags come from global config parameters.
 * The tab list is fixed after init, so buttons added to the holder later are not seen by
 * isTabExists. The drawer check compares case-sensitively, so a missing value or "None" still
 * enables the drawer.
 */
package ru.dramenia.app.domain.config

import android.content.Context

import javax.inject.Inject

import ru.dramenia.app.domain.BottomBarItem
import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.MenuButtonsHolder

class DefaultMainScreenConfig @Inject constructor(
    globalConfig: GlobalConfig,
    context: Context,
    private val menuButtonsHolder: MenuButtonsHolder,
    private val dynamicButtonResponseToDomainMapper: DynamicButtonResponseToDomainMapper
) : MainScreenConfig {
    override val availableTabs: List<BottomBarItem>
    override val isPlusButtonEnabled: Boolean
    override val showTabLayout: Boolean
    override val showTabTitles: Boolean
    override val isDrawerEnabled: Boolean

    init {
        // Buttons without an action are dropped, and the mapper runs only for the buttons kept.
        // The action becomes the tab id, a null title becomes an empty string, and the holder's
        // order is preserved.
        availableTabs = menuButtonsHolder.getNavigationButtons().mapNotNull {
            it.action?.let { action ->
                dynamicButtonResponseToDomainMapper.map(it).let { domainButton ->
                    BottomBarItem(
                        id = action,
                        title = domainButton.title ?: "",
                        iconKey = domainButton.iconKey,
                        button = domainButton
                    )
                }
            }
        }

        isPlusButtonEnabled =
            globalConfig.getBooleanParam("mobileAppConfig_tabBarPlusButtonIsAvailable", true)
        showTabLayout =
            globalConfig.getBooleanParam("mobileAppConfig_showNewsActionSegmentedControl", true)
        showTabTitles =
            globalConfig.getBooleanParam("mobileAppConfig_tabBarTitleIsAvailable", true)

        // The drawer is shown unless the menu position is explicitly "none"
        isDrawerEnabled =
            globalConfig.getStringParam("mobileAppConfig_menuPosition") != MENU_POSITION_NONE
    }

    /**
     * Scans the tabs linearly by id; duplicate ids do no harm because any single match returns
     * true.
     */
    override fun isTabExists(tabKey: String): Boolean =
        availableTabs.any { it.id == tabKey }

    companion object {
        private const val MENU_POSITION_LEFT = "menu"
        private const val MENU_POSITION_NONE = "none"
    }
}
