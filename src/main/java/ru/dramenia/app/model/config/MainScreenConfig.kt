package ru.dramenia.app.model.config

import ru.dramenia.app.domain.BottomBarItem

/**
 * Конфигурация разделов главного меню
 */
interface MainScreenConfig {
    
    /**
     * Получить список доступных разделов для BottomBar
     */
    val availableTabs: List<BottomBarItem>

    /**
     * Проверить, доступна ли кнопка по ключу
     */
    fun isTabExists(tabKey: String): Boolean

    /**
     * The drawer, the plus button and the tab layout are switched independently of the list that
     * getAvailableTabs returns.
     */
    val isDrawerEnabled: Boolean

    val isPlusButtonEnabled: Boolean

    val showTabLayout: Boolean

    val showTabTitles: Boolean
}
