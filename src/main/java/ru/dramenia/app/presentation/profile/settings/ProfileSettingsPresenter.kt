/*
 * Drives the profile settings screen. On first attach it subscribes to the settings stream, keeps
 * the latest SettingsData and pushes it to the view, and it forwards each user change to
 * SettingsInteractor. The dialog handlers and ringtone handlers read the kept data, so until the
 * first emission the dialogs stay closed and the ringtone picker gets a null sound. Picking a
 * notification time takes two steps, start and then end, and the start is held in fields between
 * them.
 */
package ru.dramenia.app.presentation.profile.settings

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.common.UriWrapper
import ru.dramenia.app.model.data.settings.SettingsData
import ru.dramenia.app.model.interactor.settings.SettingsInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class ProfileSettingsPresenter @Inject constructor(
        private val settingsInteractor: SettingsInteractor,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val eventTracker: EventTracker,
        private val router: AppRouter
) : BasePresenter<ProfileSettingsView>() {

    /**
     * Latest value from settingsChanges, or null until the first emission; the click handlers
     * below check it before use.
     */
    private var settingsData: SettingsData? = null

    // Start time is kept until the end time is picked
    private var notificationsStartHour = 0
    /**
     * Both default to 0, so picking an end time without a start pick before it saves a start of
     * 00:00.
     */
    private var notificationsStartMinute = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Sent once per presenter, because Moxy calls onFirstViewAttach only on the first attach
        // and not when the view is recreated.
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Настройки"))

        // Each emission replaces the kept data and redraws the view; the setters below do not
        // update the view themselves, so what the screen shows comes from this stream.
        val disposable = settingsInteractor.settingsChanges()
                .subscribe({ data ->
                    settingsData = data
                    viewState.showSettings(data)
                }, {})

        untilDestroy(disposable)
    }

    /**
     * Called without subscribing, unlike the notification setters further down, whose results are
     * subscribed with error reporting.
     */
    fun onPrivateMessagesVibrationCheckedChanged(checked: Boolean) {
        settingsInteractor.setPrivateMessagesVibrationEnabled(checked)
    }

    fun onPrivateMessagesSoundSelected(uriWrapper: UriWrapper) {
        settingsInteractor.setPrivateMessagesSound(uriWrapper)
    }

    fun onGroupMessagesVibrationCheckedChanged(checked: Boolean) {
        settingsInteractor.setGroupMessagesVibrationEnabled(checked)
    }

    fun onGroupMessagesSoundSelected(uriWrapper: UriWrapper) {
        settingsInteractor.setGroupMessagesSound(uriWrapper)
    }

    fun onPrivateMessagesSoundClick() {
        // Passes the current sound so the picker can start from it; if no settings have arrived
        // yet, the wrapper holds null. The request code tells this pick apart from the group sound
        // pick.
        router.navigateTo("ringtone pick screen", UriWrapper(settingsData?.privateMessagesSoundUri),
                requestCode = RequestCodes.PRIVATE_MESSAGES_SOUND)
    }

    fun onGroupMessagesSoundClick() {
        router.navigateTo("ringtone pick screen", UriWrapper(settingsData?.groupMessagesSoundUri),
                requestCode = RequestCodes.GROUP_MESSAGES_SOUND)
    }

    fun onNotificationsDaysClick() {
        settingsData?.let {
            // Converts the stored days to the BooleanArray that the view's dialog takes.
            viewState.showDaysSelectionDialog(it.notificationsDays.toBooleanArray())
        }
    }

    fun onNotificationsTimeClick() {
        settingsData?.let {
            // This is the first of two dialogs; onNotificationsTimeStartSelected then opens the
            // second one, for the end time.
            viewState.showTimeStartSelectionDialog(it.notificationsTimeStart)
        }
    }

    fun onNotificationsEnabledCheckedChange(isChecked: Boolean) {
        // Failures go through errorHandler, and its callback hands the resulting message to
        // systemMessageNotifier.
        val disposable = settingsInteractor.setNotificationsEnabled(isChecked)
                .subscribe({}, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })

        untilDestroy(disposable)
    }

    fun onNotificationsDaysSelected(result: BooleanArray) {
        val disposable = settingsInteractor.setNotificationsDays(result)
                .subscribe({}, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })

        untilDestroy(disposable)
    }

    fun onNotificationsTimeStartSelected(hour: Int, minute: Int) {
        notificationsStartHour = hour
        notificationsStartMinute = minute

        // Nothing is saved yet; the start is written only together with the end, in
        // onNotificationsTimeEndSelected.
        settingsData?.let {
            viewState.showTimeEndSelectionDialog(it.notificationsTimeEnd)
        }
    }

    fun onNotificationsTimeEndSelected(hour: Int, minute: Int) {
        // Example: a start pick of 22:30 followed by an end pick of 07:00 sends 22, 30, 7, 0 in a
        // single call.
        val disposable = settingsInteractor.setNotificationsTime(notificationsStartHour, notificationsStartMinute,
                hour, minute)
                .subscribe({}, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })

        untilDestroy(disposable)
    }

    fun onBackPressed() {
        router.exit()
    }
}
