/*
 * Shows and edits notification settings for private chats, group chats and the notification
 * period, acting as a Moxy view that hands every user action to ProfileSettingsPresenter.
 * onActivityCreated fills captions and icons from config strings and wires the row listeners. The
 * presenter answers clicks by calling back into showSettings or the show*Dialog methods. Day
 * choices return through selectionConfirm, picked times through the time picker callbacks, and
 * ringtone picks through onActivityResult, so each round trip ends in a presenter call that the
 * presenter can answer with a fresh showSettings.
 */
package ru.dramenia.app.ui.profile.settings

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.Calendar
import java.util.Date

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.common.UriWrapper
import ru.dramenia.app.extension.DateTimeHelper
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.data.settings.SettingsData
import ru.dramenia.app.presentation.profile.settings.ProfileSettingsPresenter
import ru.dramenia.app.presentation.profile.settings.ProfileSettingsView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.dialogs.ListSelectionDialog
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.setting.SettingItemView

import toothpick.Toothpick

class ProfileSettingsFragment : BaseFragment(), ProfileSettingsView, ListSelectionDialog.OnClickListener {

    companion object {
        /**
         * The days tag is given to the dialog and used as its fragment tag. The two time tags are
         * how the show methods find a picker that is already open in the activity's fragment
         * manager.
         */
        private const val DAYS_SELECTION_TAG = "days_selection_tag"
        private const val TIME_START_SELECTION_TAG = "time_start_selection_tag"
        private const val TIME_END_SELECTION_TAG = "time_end_selection_tag"
    }

    /**
     * Set by the binder's bind method. Because it is lateinit, reading it before Moxy has bound
     * the fragment throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: ProfileSettingsPresenter

    /**
     * Moxy reaches this through the binder's providePresenter, so the presenter instance comes
     * from the "main_activity_scope" Toothpick scope rather than being constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileSettingsPresenter = Toothpick.openScope("main_activity_scope").getInstance(ProfileSettingsPresenter::class.java)

    override val layoutRes: Int = R.layout.fragment_profile_settings

    /**
     * Runs once the view exists, which every requireView call depends on. The private and group
     * rows share the same caption keys, so only the section headers tell them apart.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppBar>(R.id.appBar).title = getConfigString(requireContext(), "page_settings")

        requireView().findViewById<TextView>(R.id.privateChat).text = getConfigString(requireContext(), "label_settings_header_private")
        requireView().findViewById<TextView>(R.id.groupChat).text = getConfigString(requireContext(), "label_settings_header_group")

        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesSound).caption = getConfigString(requireContext(), "label_settings_cell_sound")
        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesSound).caption = getConfigString(requireContext(), "label_settings_cell_sound")

        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesVibration).caption = getConfigString(requireContext(), "label_settings_cell_vibro")
        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesVibration).caption = getConfigString(requireContext(), "label_settings_cell_vibro")

        requireView().findViewById<TextView>(R.id.periods).text = getConfigString(requireContext(), "label_settings_header_notification")

        requireView().findViewById<SettingItemView>(R.id.settingNotificationsEnabled).caption = getConfigString(requireContext(), "label_settings_cell_allow")
        requireView().findViewById<SettingItemView>(R.id.settingNotificationsDays).caption = getConfigString(requireContext(), "label_settings_cell_days")
        requireView().findViewById<SettingItemView>(R.id.settingNotificationsTime).caption = getConfigString(requireContext(), "label_settings_cell_time")

        // The toolbar arrow and the fragment's onBackPressed both end in presenter.onBackPressed,
        // so back navigation is decided in one place.
        requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }

        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesSound).icon = "mat/ic_volume_up:mainColor"
        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesVibration).icon = "mat/ic_vibration:mainColor"

        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesSound).icon = "mat/ic_volume_up:mainColor"
        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesVibration).icon = "mat/ic_vibration:mainColor"

        // Switch rows pass their new checked state straight to the presenter. Sound, days and time
        // rows only report the click, and the presenter decides which picker or dialog to open.
        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesVibration).setOnCheckedChangeListener { presenter.onPrivateMessagesVibrationCheckedChanged(it) }
        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesSound).setOnClickListener { presenter.onPrivateMessagesSoundClick() }

        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesVibration).setOnCheckedChangeListener { presenter.onGroupMessagesVibrationCheckedChanged(it) }
        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesSound).setOnClickListener { presenter.onGroupMessagesSoundClick() }

        requireView().findViewById<SettingItemView>(R.id.settingNotificationsEnabled).setOnCheckedChangeListener { presenter.onNotificationsEnabledCheckedChange(it) }
        requireView().findViewById<SettingItemView>(R.id.settingNotificationsDays).setOnClickListener { presenter.onNotificationsDaysClick() }
        requireView().findViewById<SettingItemView>(R.id.settingNotificationsTime).setOnClickListener { presenter.onNotificationsTimeClick() }

    }

    /**
     * Handles only the two sound request codes, and a cancelled pick is ignored. If the intent or
     * the extra is absent, uri is null, and it is still wrapped and passed on, so the presenter
     * must cope with a null uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RequestCodes.PRIVATE_MESSAGES_SOUND || requestCode == RequestCodes.GROUP_MESSAGES_SOUND) {
            if (resultCode == Activity.RESULT_OK) {
                val uri = data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

                if (requestCode == RequestCodes.PRIVATE_MESSAGES_SOUND) {
                    presenter.onPrivateMessagesSoundSelected(UriWrapper(uri))
                }
                if (requestCode == RequestCodes.GROUP_MESSAGES_SOUND) {
                    presenter.onGroupMessagesSoundSelected(UriWrapper(uri))
                }
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Writes the whole settings state into the rows, so it can be called again after any change to
     * redraw everything.
     */
    override fun showSettings(data: SettingsData) {
        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesVibration).checked = data.isPrivateMessagesVibrationEnabled
        requireView().findViewById<SettingItemView>(R.id.settingPrivateMessagesSound).value = data.privateMessagesSoundName

        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesVibration).checked = data.isGroupMessagesVibrationEnabled
        requireView().findViewById<SettingItemView>(R.id.settingGroupMessagesSound).value = data.groupMessagesSoundName

        requireView().findViewById<SettingItemView>(R.id.settingNotificationsEnabled).checked = data.notificationsEnabled

        // The branch order matters: with no true flag the row reads "time_never" (this also covers
        // an empty array), with no false flag it reads "time_everyday", and any mix lists the
        // days. For flags true,false,true,false,false,false,false the list holds the first and
        // third short weekday names, joined by ", ". notificationsDays needs an entry for every
        // index of shortWeekdays, or the lookup runs past its end.
        when {
            !data.notificationsDays.contains(true) -> {
                requireView().findViewById<SettingItemView>(R.id.settingNotificationsDays).value = getConfigString(requireContext(), "time_never")
            }
            !data.notificationsDays.contains(false) -> {
                requireView().findViewById<SettingItemView>(R.id.settingNotificationsDays).value = getConfigString(requireContext(), "time_everyday")
            }
            else -> {
                // short names of the selected weekdays, comma separated
                val days = DateTimeHelper.shortWeekdays(requireContext()).filterIndexed { index, _ -> data.notificationsDays[index] == true }.joinToString { it }
                requireView().findViewById<SettingItemView>(R.id.settingNotificationsDays).value = days
            }
        }

        // The row shows the range as "start - end", with each end formatted by asTimeString.
        val timeStart = data.notificationsTimeStart.asTimeString()
        val timeEnd = data.notificationsTimeEnd.asTimeString()
        requireView().findViewById<SettingItemView>(R.id.settingNotificationsTime).value = "$timeStart - $timeEnd"

        // The list is made visible only after every row has been filled.
        requireView().findViewById<LinearLayout>(R.id.settingItemsLayout).visible(true)
    }

    /**
     * The current flags are the dialog's preselection. The dialog is shown in
     * childFragmentManager, and its confirm comes back through selectionConfirm on this fragment.
     */
    override fun showDaysSelectionDialog(notificationsDays: BooleanArray) {
        val captionText = getConfigString(requireContext(), "label_settings_cell_days")
        val buttonText = getConfigString(requireContext(), "button_news_action_okey")
        val days = DateTimeHelper.weekdays(requireContext()).toTypedArray()

        val listSelectionDialog = ListSelectionDialog.newInstants(captionText, buttonText, null, days, notificationsDays, DAYS_SELECTION_TAG)
        listSelectionDialog.show(childFragmentManager, DAYS_SELECTION_TAG)
    }

    /**
     * Returns without showing anything if a start or end picker is already added, so repeated taps
     * do not stack pickers. The Calendar reads hour and minute from the Date in the default time
     * zone, so a Date at 22:30 local time opens the picker at 22:30. The last argument turns on
     * 24-hour mode.
     */
    override fun showTimeStartSelectionDialog(time: Date) {
        activity?.apply {
            if (supportFragmentManager.findFragmentByTag(TIME_START_SELECTION_TAG) != null) {
                if (supportFragmentManager.findFragmentByTag(TIME_START_SELECTION_TAG)!!.isAdded) {
                    return
                }
            }
            if (supportFragmentManager.findFragmentByTag(TIME_END_SELECTION_TAG) != null) {
                if (supportFragmentManager.findFragmentByTag(TIME_END_SELECTION_TAG)!!.isAdded) {
                    return
                }
            }

            val calendar = Calendar.getInstance()
            calendar.time = time
            // Runs when the user confirms, and passes only the hour and minute on. Seconds are
            // dropped.
            val timePicker = TimePickerDialog.newInstance({ _, hourOfDay, minute, _ ->
                presenter.onNotificationsTimeStartSelected(hourOfDay, minute)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            timePicker.accentColor = requireContext().getAccentColor()
            timePicker.setTitle(requireContext().getConfigString("settings_notifications_time_start"))
            timePicker.show(supportFragmentManager, TIME_START_SELECTION_TAG)
        }
    }

    /**
     * Only an end picker that is already added stops this one from opening. Otherwise it builds
     * the picker the same way as showTimeStartSelectionDialog.
     */
    override fun showTimeEndSelectionDialog(time: Date) {
        activity?.apply {
            if (supportFragmentManager.findFragmentByTag(TIME_END_SELECTION_TAG) != null) {
                if (supportFragmentManager.findFragmentByTag(TIME_END_SELECTION_TAG)!!.isAdded) {
                    return
                }
            }

            val calendar = Calendar.getInstance()
            calendar.time = time
            val timePicker = TimePickerDialog.newInstance({ _, hourOfDay, minute, _ ->
                presenter.onNotificationsTimeEndSelected(hourOfDay, minute)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            timePicker.accentColor = requireContext().getAccentColor()
            timePicker.setTitle(requireContext().getConfigString("settings_notifications_time_end"))
            timePicker.show(supportFragmentManager, TIME_END_SELECTION_TAG)
        }
    }

    /**
     * Passes the result to the days handler whatever the tag is. In this class the days dialog is
     * the only one shown with this listener.
     */
    override fun selectionConfirm(tag: String, result: BooleanArray) {
        presenter.onNotificationsDaysSelected(result)
    }

}
