package ru.dramenia.app.model.config

import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.model.data.net.response.dynamicbutton.DynamicButtonResponse

/**
 * Интерфейс для хранения данных о пунктах меню, полученных из API
 */
interface MenuButtonsHolder {
    
    /**
     * Текущие данные о пунктах меню из API
     */
    fun getNavigationButtons(): List<DynamicButtonResponse>
    fun setNavigationButtons(buttons: List<DynamicButtonResponse>)

    /**
     * Each setter takes raw API responses, while the matching getter returns domain DynamicButton
     * objects.
     */
    fun setCategoriesButtons(buttons: List<DynamicButtonResponse>)
    fun setCompaniesButtons(buttons: List<DynamicButtonResponse>)
    fun setMenuButtons(buttons: List<DynamicButtonResponse>)
    fun setPlusButtons(buttons: List<DynamicButtonResponse>)

    /**
     * These getters return DynamicButton, not the DynamicButtonResponse type their setters accept.
     */
    fun getCategoriesButtons(): List<DynamicButton>
    fun getCompaniesButtons(): List<DynamicButton>
    fun getMenuButtons(): List<DynamicButton>
    fun getPlusButtons(): List<DynamicButton>
}
