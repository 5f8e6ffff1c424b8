/*
 * Keeps the notification settings for private and group messages (vibration flags, sound URIs and
 * their display names) and publishes them as a stream of SettingsData snapshots. Each setter first
 * writes the value to localSettingsHolder, then emits a copy of the current snapshot with that
 * field changed, so the stored value and the emitted value stay in step. The first snapshot is
 * read from the holder when the repository is built.
 */
package ru.dramenia.app.model.repository.settings

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject

import ru.dramenia.app.domain.common.UriWrapper
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.settings.LocalSettingsHolder
import ru.dramenia.app.model.data.settings.SettingsData
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class SettingsRepository @Inject constructor(
        private val context: Context,
        private val localSettingsHolder: LocalSettingsHolder,
        private val schedulers: SchedulersProvider,
        private val stringConfig: StringConfig
) {

    /**
     * getSettings() runs during construction, so the relay always holds a value; this is what lets
     * every setter read value with !! without it being null.
     */
    private val settingsRelay: BehaviorRelay<SettingsData> = BehaviorRelay.createDefault(getSettings())

    /**
     * hide() stops callers from casting back to the relay and pushing values. As a BehaviorRelay,
     * it gives each new subscriber the latest snapshot at once, delivered on the ui scheduler.
     */
    val settingsObservable: Observable<SettingsData> = settingsRelay.hide()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    fun setPrivateMessagesVibrationEnabled(isEnabled: Boolean) {
        localSettingsHolder.isPrivateMessagesVibrationEnabled = isEnabled
        // copy keeps every other field of the last snapshot, so changing one setting does not
        // reset the others.
        settingsRelay.accept(settingsRelay.value!!.copy(isPrivateMessagesVibrationEnabled = isEnabled))
    }

    fun setPrivateMessagesSound(uriWrapper: UriWrapper) {
        localSettingsHolder.privateMessagesSoundUri = uriWrapper.uri

        // The display name is recomputed from the new URI, so the name always matches the stored
        // sound.
        settingsRelay.accept(settingsRelay.value!!.copy(
                privateMessagesSoundUri = uriWrapper.uri,
                privateMessagesSoundName = getRingtoneName(uriWrapper.uri)
        ))
    }

    fun setGroupMessagesVibrationEnabled(isEnabled: Boolean) {
        localSettingsHolder.isGroupMessagesVibrationEnabled = isEnabled
        settingsRelay.accept(settingsRelay.value!!.copy(isGroupMessagesVibrationEnabled = isEnabled))
    }

    fun setGroupMessagesSound(uriWrapper: UriWrapper) {
        localSettingsHolder.groupMessagesSoundUri = uriWrapper.uri

        settingsRelay.accept(settingsRelay.value!!.copy(
                groupMessagesSoundUri = uriWrapper.uri,
                groupMessagesSoundName = getRingtoneName(uriWrapper.uri)
        ))
    }

    /**
     * The arguments are positional, so their order must match SettingsData's constructor: private
     * vibration, URI, name, then the same three for group messages.
     */
    private fun getSettings(): SettingsData {
        return SettingsData(
                localSettingsHolder.isPrivateMessagesVibrationEnabled,
                localSettingsHolder.privateMessagesSoundUri,
                getRingtoneName(localSettingsHolder.privateMessagesSoundUri),
                localSettingsHolder.isGroupMessagesVibrationEnabled,
                localSettingsHolder.groupMessagesSoundUri,
                getRingtoneName(localSettingsHolder.groupMessagesSoundUri)
        )
    }

    /**
     * Picks a label in three cases. A null URI, or one RingtoneManager cannot resolve, gives the
     * "settings_no_sound" config string. The system default notification URI gives the
     * "label_newsFilter_byDefault" config string instead of its ringtone title. Any other
     * resolvable URI gives the ringtone's own title.
     */
    private fun getRingtoneName(ringtoneUri: Uri?): String {
        val ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
        return if (ringtone != null && ringtoneUri != null) {
            if (ringtoneUri == Settings.System.DEFAULT_NOTIFICATION_URI)
                context.getConfigString("label_newsFilter_byDefault")
            else
                ringtone.getTitle(context)
        } else {
            context.getConfigString("settings_no_sound")
        }
    }

}
