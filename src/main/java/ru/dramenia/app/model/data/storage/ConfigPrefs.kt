/*
 * Persists app configuration in the private "config_data" SharedPreferences file. Fixed keys have
 * typed properties, and setParam and getStringParam handle arbitrary string keys by name. Booleans
 * and lists are derived from those strings. getOnlyForAdult, isDemoMode and demoModeAvailable read
 * named keys through these helpers, so their results depend on what setParam stored earlier.
 * MenuButtonsPrefs writes its JSON keys into the same file name.
 */
package ru.dramenia.app.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import ru.dramenia.app.model.config.GlobalConfig

class ConfigPrefs @Inject constructor(
        private val context: Context
) : GlobalConfig {

    private fun getSharedPreferences(prefsName: String): SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Reads 0 until a sync timestamp has been written.
     */
    override var syncTimestamp: Long
        get() = getSharedPreferences(CONFIG_DATA).getLong(KEY_SYNC_TIMESTAMP, 0)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putLong(KEY_SYNC_TIMESTAMP, value).apply()
        }

    /**
     * Reads true until something explicitly stores false.
     */
    override var isFirstOpen: Boolean
        get() = getSharedPreferences(CONFIG_DATA).getBoolean(KEY_FIRST_OPEN, true)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putBoolean(KEY_FIRST_OPEN, value).apply()
        }

    /** Значение подтвержденного чекбокса "реально ли 18+" */
    override var onlyForAdultChecked: Boolean
        get() = getSharedPreferences(CONFIG_DATA).getBoolean(KEY_FOR_ADULT, false)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putBoolean(KEY_FOR_ADULT, value).apply()
        }

    /** Включено ли отображение для 18+ аудитории */
    override fun getOnlyForAdult(): Boolean {
        // Defaults to true when the key is absent, unlike onlyForAdultChecked, which defaults to
        // false.
        return getBooleanParam("mobileAppConfig_needConfirmAge", true)
    }

    override var companyId: Long
            get() = getSharedPreferences(CONFIG_DATA).getLong(KEY_COMPANY_ID, 0)
            set(value) {
                getSharedPreferences(CONFIG_DATA).edit().putLong(KEY_COMPANY_ID, value).apply()
            }

    override var serverPath: String?
        get() = getSharedPreferences(CONFIG_DATA).getString(KEY_SERVER_PATH, null)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putString(KEY_SERVER_PATH, value).apply()
        }

    /**
     * Both version properties fall back to the same constant 307003 when nothing is stored.
     */
    override var appMinAndroid: Int
        get() = getSharedPreferences(CONFIG_DATA).getInt(KEY_APP_MIN_VERSION_ID, 307003)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putInt(KEY_APP_MIN_VERSION_ID, value).apply()
        }

    override var appCurrentAndroid: Int
        get() = getSharedPreferences(CONFIG_DATA).getInt(KEY_APP_CURRENT_VERSION_ID, 307003)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putInt(KEY_APP_CURRENT_VERSION_ID, value).apply()
        }

    override var authRequired: Boolean
        get() = getSharedPreferences(CONFIG_DATA).getBoolean(KEY_AUTH_REQUIRED, false)
        set(value) {
            getSharedPreferences(CONFIG_DATA).edit().putBoolean(KEY_AUTH_REQUIRED, value).apply()
        }

    /**
     * Fixed value, never read from or written to preferences.
     */
    override val keyAds = "R-M-DEMO-native-c"

    override fun setParam(key: String, value: String?) {
        // A null value removes the key, so later reads of it return null.
        getSharedPreferences(CONFIG_DATA).edit().putString(key, value).apply()
    }

    /**
     * Returns every entry in the file, including the typed keys above and any button JSON stored
     * under the same file name.
     */
    override fun getAll() = getSharedPreferences(CONFIG_DATA).all

    override fun getStringParam(key: String): String? {
        return getSharedPreferences(CONFIG_DATA).getString(key, null)
    }

    override fun getStringList(key: String): List<String> {
        // "a;b" gives [a, b] and an empty stored string gives [""]. A missing key gives an empty
        // list.
        return getStringParam(key)?.split(";") ?: emptyList()
    }

    /**
     * toBoolean returns true only for "true" in any letter case, so "yes" or "1" yields false, not
     * null. Null means the key is absent.
     */
    override fun getBooleanParam(key: String): Boolean? = getStringParam(key)?.toBoolean()

    override fun getBooleanParam(key: String, defaultValue: Boolean): Boolean {
        // The default applies only when the key is absent, not when the stored text fails to parse
        // as true.
        return getBooleanParam(key) ?: defaultValue
    }

    override fun isDemoMode(): Boolean {
        return getBooleanParam("mobileAppConfig_demoMode", false)
    }

    /**
     * True only if demo mode is on and the comma-separated disabled list has no entry exactly
     * equal to "3.7.3". For example, "3.7.2,3.7.3" gives false, " 3.7.3" with a leading space
     * still matches nothing and gives true, and a missing list gives true.
     */
    override val demoModeAvailable: Boolean get() {
        var demoModeAvailable = false
        if (isDemoMode()) {
            val demoModeDisabledVersions = getStringParam("mobileAppConfig_demoModeDisabledVersionsANDROID")
                    ?.split(",")
                    ?.find { it == "3.7.3" }
            if (demoModeDisabledVersions == null) {
                demoModeAvailable = true
            }
        }
        return demoModeAvailable
    }

    companion object {
        const val CONFIG_DATA = "config_data"
        const val KEY_SYNC_TIMESTAMP = "cd_sync_timestamp"
        const val KEY_FIRST_OPEN = "cd_first_open"
        const val KEY_FOR_ADULT = "cd_for_adult"
        const val KEY_COMPANY_ID = "cd_company_id"
        const val KEY_SERVER_PATH = "cd_server_path"
        const val KEY_APP_MIN_VERSION_ID = "key_app_min_version_id"
        const val KEY_APP_CURRENT_VERSION_ID = "key_app_current_version_id"
        const val KEY_AUTH_REQUIRED = "cd_auth_required"
    }

}
