/*
 * Stores the notification settings for private and group messages, a vibration flag and a sound
 * URI for each, in the "settings_data" SharedPreferences file behind the LocalSettingsHolder
 * interface. Each getter and setter reopens the file through the private helper, so the class
 * keeps no state of its own. Writes use apply(), so they reach disk asynchronously while later
 * reads already see the new value. A sound that was never set reads as the system default
 * notification URI, while a sound set to null is stored as a marker string and reads back as null.
 */
package ru.dramenia.app.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings

import javax.inject.Inject

import ru.dramenia.app.model.data.settings.LocalSettingsHolder

class SettingsPrefs
@Inject constructor(
    private val context: Context
) : LocalSettingsHolder {

    private fun getSharedPreferences(prefsName: String): SharedPreferences {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    // Defaults to true when the key has never been written.
    override var isPrivateMessagesVibrationEnabled: Boolean
        get() = getSharedPreferences(SETTINGS_DATA).getBoolean(KEY_PRIVATE_VIBRATION, DEFAULT_PRIVATE_VIBRATION)
        set(value) {
            getSharedPreferences(SETTINGS_DATA).edit().putBoolean(KEY_PRIVATE_VIBRATION, value).apply()
        }

    override var privateMessagesSoundUri: Uri?
        get() {
            val soundUri = getSharedPreferences(SETTINGS_DATA).getString(KEY_PRIVATE_SOUND, DEFAULT_PRIVATE_SOUND.toString())
            // Tells "never set" apart from "turned off": with nothing stored the default URI
            // string comes back and is parsed, but after setting null the stored "NoSound" makes
            // this return null.
            return if (soundUri == null || soundUri == NO_SOUND_VALUE) null else Uri.parse(soundUri)
        }
        set(value) {
            // Null is written as the marker rather than removing the key, because removing the key
            // would bring back the default sound on the next read.
            getSharedPreferences(SETTINGS_DATA).edit().putString(KEY_PRIVATE_SOUND, value?.toString() ?: NO_SOUND_VALUE).apply()
        }

    override var isGroupMessagesVibrationEnabled: Boolean
        get() = getSharedPreferences(SETTINGS_DATA).getBoolean(KEY_GROUP_VIBRATION, DEFAULT_GROUP_VIBRATION)
        set(value) {
            getSharedPreferences(SETTINGS_DATA).edit().putBoolean(KEY_GROUP_VIBRATION, value).apply()
        }

    override var groupMessagesSoundUri: Uri?
        get() {
            val soundUri = getSharedPreferences(SETTINGS_DATA).getString(KEY_GROUP_SOUND, DEFAULT_GROUP_SOUND.toString())
            return if (soundUri == null || soundUri == NO_SOUND_VALUE) null else Uri.parse(soundUri)
        }
        set(value) {
            getSharedPreferences(SETTINGS_DATA).edit().putString(KEY_GROUP_SOUND, value?.toString() ?: NO_SOUND_VALUE).apply()
        }

    companion object {
        private const val SETTINGS_DATA = "settings_data"

        private const val KEY_PRIVATE_SOUND = "sd_private_sound"
        private val DEFAULT_PRIVATE_SOUND = Settings.System.DEFAULT_NOTIFICATION_URI

        private const val KEY_PRIVATE_VIBRATION = "sd_private_vibration"
        private const val DEFAULT_PRIVATE_VIBRATION = true

        private const val KEY_GROUP_SOUND = "sd_group_sound"
        private val DEFAULT_GROUP_SOUND = Settings.System.DEFAULT_NOTIFICATION_URI

        private const val KEY_GROUP_VIBRATION = "sd_group_vibration"
        private const val DEFAULT_GROUP_VIBRATION = true

        /**
         * Marker stored in place of a null sound; any stored string equal to it also reads back as
         * null.
         */
        private const val NO_SOUND_VALUE = "NoSound"
    }
}
