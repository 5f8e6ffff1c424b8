/*
 * Saves five dynamic button lists as JSON strings in the private "config_data" SharedPreferences
 * file, one key per list, and reads them back. Each setter serialises network response objects
 * with Gson. Each getter parses the string back into DynamicButtonResponse objects, and all except
 * the navigation getter map them to domain DynamicButton through the injected mapper. A getter
 * returns real data only after its matching setter has stored a list. The file name matches
 * ConfigPrefs, so both classes share one preferences file under different keys.
 */
package ru.dramenia.app.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.data.net.response.dynamicbutton.DynamicButtonResponse

class MenuButtonsPrefs @Inject constructor(
        private val context: Context,
        private val gson: Gson,
        private val dynamicButtonResponseToDomainMapper: DynamicButtonResponseToDomainMapper
) : MenuButtonsHolder {

    private fun getSharedPreferences(prefsName: String): SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Getters for plus, companies and categories buttons follow this same read, parse and map
     * sequence, each on its own key.
     */
    override fun getMenuButtons(): List<DynamicButton> {
        val string = getSharedPreferences(CONFIG_DATA).getString(KEY_MENU_BUTTONS, null)
        return if (string == null) {
            emptyList()
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DynamicButtonResponse objects rather than untyped maps. An empty stored string makes
            // fromJson return null, which becomes an empty list. Malformed JSON throws instead.
            gson.fromJson<List<DynamicButtonResponse>>(string, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
                    ?.map { dynamicButtonResponseToDomainMapper.map(it) }
                    ?: emptyList()
        }
    }

    override fun getPlusButtons(): List<DynamicButton> {
        val string = getSharedPreferences(CONFIG_DATA).getString(KEY_PLUS_BUTTONS, null)
        return if (string == null) {
            emptyList()
        } else {
            gson.fromJson<List<DynamicButtonResponse>>(string, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
                    ?.map { dynamicButtonResponseToDomainMapper.map(it) }
                    ?: emptyList()
        }
    }

    override fun getCompaniesButtons(): List<DynamicButton> {
        val string = getSharedPreferences(CONFIG_DATA).getString(KEY_COMPANIES_BUTTONS, null)
        return if (string == null) {
            emptyList()
        } else {
            gson.fromJson<List<DynamicButtonResponse>>(string, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
                    ?.map { dynamicButtonResponseToDomainMapper.map(it) }
                    ?: emptyList()
        }
    }

    /**
     * Returns the parsed response objects without mapping, so callers receive the network model
     * rather than DynamicButton.
     */
    override fun getNavigationButtons(): List<DynamicButtonResponse> {
        val string = getSharedPreferences(CONFIG_DATA).getString(KEY_NAVIGATION_BUTTONS, null)
        return if (string == null) {
            emptyList()
        } else {
            // The nullable type argument lets a null from Gson fall through to the empty list.
            gson.fromJson<List<DynamicButtonResponse>?>(string, object : TypeToken<List<DynamicButtonResponse>?>() {}.type)
                    ?: emptyList()
        }
    }

    override fun getCategoriesButtons(): List<DynamicButton> {
        val string = getSharedPreferences(CONFIG_DATA).getString(KEY_CATEGORIES_BUTTONS, null)
        return if (string == null) {
            emptyList()
        } else {
            gson.fromJson<List<DynamicButtonResponse>>(string, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
                    ?.map { dynamicButtonResponseToDomainMapper.map(it) }
                    ?: emptyList()
        }
    }

    /**
     * Each setter replaces the whole stored list. An empty list is stored as "[]" and reads back
     * as an empty list. Every setter writes with apply, so the write reaches disk asynchronously,
     * while an immediate getter call already sees the new value in memory.
     */
    override fun setMenuButtons(buttons: List<DynamicButtonResponse>) {
        val string = gson.toJson(buttons, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
        getSharedPreferences(CONFIG_DATA).edit().putString(KEY_MENU_BUTTONS, string).apply()
    }

    override fun setPlusButtons(buttons: List<DynamicButtonResponse>) {
        val string = gson.toJson(buttons, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
        getSharedPreferences(CONFIG_DATA).edit().putString(KEY_PLUS_BUTTONS, string).apply()
    }

    override fun setCompaniesButtons(buttons: List<DynamicButtonResponse>) {
        val string = gson.toJson(buttons, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
        getSharedPreferences(CONFIG_DATA).edit().putString(KEY_COMPANIES_BUTTONS, string).apply()
    }

    override fun setNavigationButtons(buttons: List<DynamicButtonResponse>) {
        val string = gson.toJson(buttons, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
        getSharedPreferences(CONFIG_DATA).edit().putString(KEY_NAVIGATION_BUTTONS, string).apply()
    }

    override fun setCategoriesButtons(buttons: List<DynamicButtonResponse>) {
        val string = gson.toJson(buttons, object : TypeToken<List<DynamicButtonResponse>>() {}.type)
        getSharedPreferences(CONFIG_DATA).edit().putString(KEY_CATEGORIES_BUTTONS, string).apply()
    }

    companion object {
        /**
         * Same file name as ConfigPrefs.CONFIG_DATA, so its getAll also returns these button keys.
         */
        private const val CONFIG_DATA = "config_data"
        private const val KEY_MENU_BUTTONS = "cd_menu_buttons"
        private const val KEY_PLUS_BUTTONS = "cd_plus_buttons"
        private const val KEY_COMPANIES_BUTTONS = "cd_companies_buttons"
        private const val KEY_NAVIGATION_BUTTONS = "cd_navigation_buttons"
        private const val KEY_CATEGORIES_BUTTONS = "cd_categories_buttons"
    }

}
