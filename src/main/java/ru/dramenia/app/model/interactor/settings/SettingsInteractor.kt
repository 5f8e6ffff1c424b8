/*
 * Merges two settings sources into one SettingsData stream. Each setter goes to the source that
 * owns its value. Message vibration and sound go to SettingsRepository, and notification on/off,
 * days and hours go to UserRepository. Subscribers see a change only once the owning repository's
 * observable emits it.
 */
package ru.dramenia.app.model.interactor.settings

import io.reactivex.rxkotlin.Observables
import ru.dramenia.app.domain.common.UriWrapper
import ru.dramenia.app.model.data.settings.SettingsData
import ru.dramenia.app.model.repository.settings.SettingsRepository
import ru.dramenia.app.model.repository.user.UserRepository
import javax.inject.Inject

class SettingsInteractor @Inject constructor(private val settingsRepository: SettingsRepository,
                                             private val userRepository: UserRepository
) {

    /**
     * combineLatest emits nothing until both sources have emitted at least once. After that it
     * emits again on every change of either source, building a fresh SettingsData from the latest
     * pair. For example, turning group vibration off yields a new object that still carries the
     * last notification days and hours from the user source.
     */
    fun settingsChanges() = Observables.combineLatest(settingsRepository.settingsObservable,
            userRepository.settingsObservable,
            { transient, persistent ->
                SettingsData(
                        isPrivateMessagesVibrationEnabled = transient.isPrivateMessagesVibrationEnabled,
                        privateMessagesSoundUri = transient.privateMessagesSoundUri,
                        privateMessagesSoundName = transient.privateMessagesSoundName,
                        isGroupMessagesVibrationEnabled = transient.isGroupMessagesVibrationEnabled,
                        groupMessagesSoundUri = transient.groupMessagesSoundUri,
                        groupMessagesSoundName = transient.groupMessagesSoundName,
                        notificationsEnabled = persistent.notificationsEnabled,
                        notificationsDays = persistent.notificationsDays,
                        notificationsTimeStart = persistent.notificationsTimeStart,
                        notificationsTimeEnd = persistent.notificationsTimeEnd
                )
            })

    fun setPrivateMessagesVibrationEnabled(isEnabled: Boolean) = settingsRepository.setPrivateMessagesVibrationEnabled(isEnabled)

    fun setPrivateMessagesSound(uriWrapper: UriWrapper) = settingsRepository.setPrivateMessagesSound(uriWrapper)

    fun setGroupMessagesVibrationEnabled(isEnabled: Boolean) = settingsRepository.setGroupMessagesVibrationEnabled(isEnabled)

    fun setGroupMessagesSound(uriWrapper: UriWrapper) = settingsRepository.setGroupMessagesSound(uriWrapper)


    /**
     * The array is passed on as is, with no length check here.
     */
    fun setNotificationsDays(days: BooleanArray) = userRepository.setNotificationsDays(days)

    fun setNotificationsEnabled(isEnabled: Boolean) = userRepository.setNotificationsEnabled(isEnabled)

    /**
     * Start and end are passed as separate hour and minute values. No range or ordering check is
     * made here.
     */
    fun setNotificationsTime(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) = userRepository.setNotificationsTime(startHour, startMinute, endHour, endMinute)
}
