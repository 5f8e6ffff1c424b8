/*
 * Implements ProfileEditView, including the members it inherits from DynamicEntityEditingView, as
 * a Moxy view state that turns every call into a queued command and forwards it to attached views.
 * Each method builds its command and hands it to viewCommands.beforeApply so the command's
 * strategy can update the queue. It returns when no view is attached, and otherwise calls every
 * view and then afterApply. Commands with AddToEndSingleStrategy stand for screen state and keep
 * only their newest copy for replay on attach. Commands with OneExecutionStateStrategy stand for
 * one-off actions; they are removed after running once, or wait in the queue until a view
 * attaches.
 */
package ru.dramenia.app.presentation.profile.edit

import java.util.Date
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.user.UserEditData

// Moxy resolves the view state by this exact class name
class `ProfileEditView$$State` : MvpViewState<ProfileEditView>(), ProfileEditView {

    /**
     * A null info is queued and forwarded as is. Under AddToEndSingleStrategy only the newest
     * call, null included, survives for replay.
     */
    override fun showInfo(info: UserEditData?) {
        val command = ShowInfoCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showInfo(info)
            }
            afterApply(command)
        }
    }

    /**
     * This replaces any queued ShowFieldsCommand, so a reattached view rebuilds from the latest
     * field groups only.
     */
    override fun showFields(fields: List<GroupDynamicField>) {
        val command = ShowFieldsCommand(fields)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showFields(fields)
            }
            afterApply(command)
        }
    }

    override fun showBirthdayPicker(
        selectedDate: Date,
        callback: (Int, Int, Int) -> Unit
    ) {
        // This command is queued with OneExecutionStateStrategy. If no view is attached it stays
        // queued, together with its callback, until a view attaches and runs it once.
        val command = ShowBirthdayPickerCommand(selectedDate, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showBirthdayPicker(selectedDate, callback)
            }
            // For one-execution commands afterApply removes the command from the queue, so a later
            // reattach does not reopen the picker.
            afterApply(command)
        }
    }

    /**
     * Gallery and camera picks are one-shot: a call made while detached runs once on the next
     * attached view and then leaves the queue.
     */
    override fun pickImageFromGallery() {
        val command = PickImageFromGalleryCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.pickImageFromGallery()
            }
            afterApply(command)
        }
    }

    override fun pickImageFromCamera() {
        val command = PickImageFromCameraCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.pickImageFromCamera()
            }
            afterApply(command)
        }
    }

    /**
     * OneExecutionStateStrategy does not drop earlier copies. Calling showAdultError twice while
     * detached therefore queues two commands, and both run when a view attaches.
     */
    override fun showAdultError() {
        val command = ShowAdultErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showAdultError()
            }
            afterApply(command)
        }
    }

    override fun showRequiredError() {
        val command = ShowRequiredErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showRequiredError()
            }
            afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy keeps the dialog state: showImagePickDialog(true, options) followed
     * by showImagePickDialog(false) leaves only the false command, so a recreated view does not
     * reopen the dialog. This override cannot restate the interface default, so options is still
     * an empty list when the caller omits it.
     */
    override fun showImagePickDialog(show: Boolean, options: List<String>) {
        val command = ShowImagePickDialogCommand(show, options)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showImagePickDialog(show, options)
            }
            afterApply(command)
        }
    }

    /**
     * The methods from here on implement DynamicEntityEditingView. The strategy class given to
     * each command, not any annotation, decides how viewCommands queues it.
     */
    override fun showTemplate(fields: List<DynamicField<*>>, title: String?) {
        val command = ShowTemplateCommand(fields, title)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showTemplate(fields, title)
            }
            afterApply(command)
        }
    }

    /**
     * Loading is kept as state, so the last progress flag is replayed when a view attaches.
     */
    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showLoading(progress)
            }
            afterApply(command)
        }
    }

    /**
     * This uses the same signature as showBirthdayPicker but is a separate command. A queued
     * birthday picker and a queued date picker both run on attach.
     */
    override fun showDatePicker(
        selectedDate: Date,
        callback: (Int, Int, Int) -> Unit
    ) {
        val command = ShowDatePickerCommand(selectedDate, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showDatePicker(selectedDate, callback)
            }
            afterApply(command)
        }
    }

    /**
     * The callback takes two ints, unlike the three passed to the date picker callbacks. Like
     * them, it is held in the queued command until it runs once.
     */
    override fun showTimePicker(
        selectedTime: Date,
        callback: (Int, Int) -> Unit
    ) {
        val command = ShowTimePickerCommand(selectedTime, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showTimePicker(selectedTime, callback)
            }
            afterApply(command)
        }
    }

    override fun showAttachmentPicker() {
        val command = ShowAttachmentPickerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showAttachmentPicker()
            }
            afterApply(command)
        }
    }

    /**
     * showError uses AddToEndSingleStrategy, so only the newest flag is replayed; showError(false)
     * replaces a queued showError(true).
     */
    override fun showError(show: Boolean) {
        val command = ShowErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showError(show)
            }
            afterApply(command)
        }
    }

    /**
     * Each inner command stores its call's arguments so that apply can replay the same call on a
     * view that attaches later. The string tag and strategy class passed to ViewCommand decide how
     * the queue handles it.
     */
    inner class ShowInfoCommand(
        val info: UserEditData?
    ) : ViewCommand<ProfileEditView>("showInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showInfo(info)
        }
    }

    inner class ShowFieldsCommand(
        val fields: List<GroupDynamicField>
    ) : ViewCommand<ProfileEditView>("showFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showFields(fields)
        }
    }

    /**
     * Holding the callback keeps whatever it captures reachable while the command waits in the
     * queue.
     */
    inner class ShowBirthdayPickerCommand(
        val selectedDate: Date,
        val callback: (Int, Int, Int) -> Unit
    ) : ViewCommand<ProfileEditView>("showBirthdayPicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showBirthdayPicker(selectedDate, callback)
        }
    }

    inner class PickImageFromGalleryCommand
        : ViewCommand<ProfileEditView>("pickImageFromGallery", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.pickImageFromGallery()
        }
    }

    inner class PickImageFromCameraCommand
        : ViewCommand<ProfileEditView>("pickImageFromCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.pickImageFromCamera()
        }
    }

    inner class ShowAdultErrorCommand
        : ViewCommand<ProfileEditView>("showAdultError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showAdultError()
        }
    }

    inner class ShowRequiredErrorCommand
        : ViewCommand<ProfileEditView>("showRequiredError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showRequiredError()
        }
    }

    inner class ShowImagePickDialogCommand(
        val show: Boolean,
        val options: List<String>
    ) : ViewCommand<ProfileEditView>("showImagePickDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showImagePickDialog(show, options)
        }
    }

    inner class ShowTemplateCommand(
        val fields: List<DynamicField<*>>,
        val title: String?
    ) : ViewCommand<ProfileEditView>("showTemplate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showTemplate(fields, title)
        }
    }

    inner class ShowLoadingCommand(
        val progress: Boolean
    ) : ViewCommand<ProfileEditView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showLoading(progress)
        }
    }

    inner class ShowDatePickerCommand(
        val selectedDate: Date,
        val callback: (Int, Int, Int) -> Unit
    ) : ViewCommand<ProfileEditView>("showDatePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showDatePicker(selectedDate, callback)
        }
    }

    inner class ShowTimePickerCommand(
        val selectedTime: Date,
        val callback: (Int, Int) -> Unit
    ) : ViewCommand<ProfileEditView>("showTimePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showTimePicker(selectedTime, callback)
        }
    }

    inner class ShowAttachmentPickerCommand
        : ViewCommand<ProfileEditView>("showAttachmentPicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showAttachmentPicker()
        }
    }

    inner class ShowErrorCommand(
        val show: Boolean
    ) : ViewCommand<ProfileEditView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileEditView) {
            view.showError(show)
        }
    }

}
