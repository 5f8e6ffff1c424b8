/*
 * Drives the profile editing screen as a passive view for ProfileEditPresenter. Taps and text on
 * the name, email, birthday, city, gender, avatar and save controls are forwarded to the
 * presenter, which pushes data back through ProfileEditView calls such as showInfo, showFields and
 * the picker methods. Setup is split across the lifecycle: onViewCreated subscribes to name and
 * email text changes, onActivityCreated wires titles, listeners and the dynamic-field list, and
 * onDestroyView and onDestroy release the subscriptions and a still-open image dialog. Image
 * picking runs through EasyImage, and the imageCode field, set when a picker dialog is shown,
 * decides in onActivityResult whether a file becomes the avatar or an attachment. There are two
 * save buttons, and a keyboard listener switches which one is visible and resets the list's bottom
 * padding.
 */
package ru.dramenia.app.ui.profile.edit

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.easyimage.DefaultCallback
import com.example.easyimage.EasyImage
import com.example.easyimage.MediaFile
import com.example.easyimage.MediaSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.Calendar
import java.util.Date

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.user.Gender
import ru.dramenia.app.domain.user.UserEditData
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.ImageUtils
import ru.dramenia.app.extension.visible
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.loadEndIcon
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.presentation.profile.edit.ProfileEditPresenter
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams
import ru.dramenia.app.presentation.profile.edit.ProfileEditView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.dialogs.ConfirmDialog
import ru.dramenia.app.ui.global.edittext.DesignedInputLayout
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.checkForEmpty
import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityEditingAdapter
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.keyboard.KeyboardVisibilityEvent
import ru.dramenia.app.ui.global.widget.keyboard.KeyboardVisibilityEventListener
import ru.dramenia.app.ui.global.widget.toggle.Toggle
import ru.dramenia.app.ui.global.widget.toggle.ToggleButtonLayout
import ru.dramenia.app.ui.main.MainActivity

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Also acts as the ConfirmDialog listener, so the logout confirmation opened from the navigation
 * icon comes back through dialogConfirm.
 */
class ProfileEditFragment : BaseFragment(), ProfileEditView, ConfirmDialog.OnClickListener {

    @Suppress("DEPRECATION")
    companion object {

        /**
         * Argument key for the single start flag: newInstance writes it and the fillingRequired
         * getter reads it back.
         */
        private const val ARG_FILLING_REQUIRED = "arg_filling_required"

        /**
         * Values for imageCode, used only inside this fragment to route picked images; they are
         * never handed to EasyImage as request codes.
         */
        private const val PROFILE_IMAGE_CODE = 1
        private const val ATTACHMENT_CODE = 2

        /**
         * Used both as the ConfirmDialog's own tag, which comes back to dialogConfirm, and as its
         * fragment-manager tag.
         */
        private const val CONFIRM_LOGOUT_TAG = "confirm_logout_tag"

        /**
         * The birthday picker and the generic date picker share this tag.
         */
        private const val DATE_PICKER_DIALOG_TAG = "DatePickerDialog"
        private const val TIME_PICKER_DIALOG_TAG = "TimePickerDialog"

        /**
         * Only fillingRequired is copied from the start params; keeping it in the arguments bundle
         * lets it survive re-creation of the fragment.
         */
        fun newInstance(startParams: ProfileEditStartParams): ProfileEditFragment {
            val fragment = ProfileEditFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_FILLING_REQUIRED, startParams.fillingRequired)
            }
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: ProfileEditPresenter

    override val layoutRes: Int = R.layout.fragment_profile_edit

    /**
     * Read from the arguments on every access. With no arguments bundle it is false, so the screen
     * acts as an ordinary editor with a back arrow.
     */
    private val fillingRequired: Boolean
        get() = arguments?.getBoolean(ARG_FILLING_REQUIRED) ?: false

    @ProvidePresenter
    fun providePresenter(): ProfileEditPresenter {
        // Opens the screen scope beneath the activity scope and binds InitParams into it, so
        // Toothpick hands the fillingRequired flag to the presenter it builds.
        val scope = Toothpick
                .openScopes("main_activity_scope", "profile_edit_scope")
                .apply {
                    installModules(object : Module() {
                        init {
                            bind(ProfileEditPresenter.InitParams::class.java)
                                .toInstance(ProfileEditPresenter.InitParams(fillingRequired))

                        }
                    })
                }
        // The scope is closed as soon as the presenter is obtained, so every call to this method
        // starts from a new scope with a fresh InitParams binding.
        return scope.getInstance(ProfileEditPresenter::class.java).apply {
            Toothpick.closeScope("profile_edit_scope")
        }
    }

    /**
     * These start out already disposed, so onDestroyView can dispose them even if no subscription
     * was ever made.
     */
    private var nameChangesDisposable: Disposable = Disposables.disposed()
    private var emailChangesDisposable: Disposable = Disposables.disposed()

    /**
     * Set by showImagePickDialog and showAttachmentPicker and read in onActivityResult. The last
     * picker shown decides where the returned file goes.
     */
    private var imageCode: Int = PROFILE_IMAGE_CODE

    /**
     * Kept so that a later showImagePickDialog(false) can cancel it and onDestroy can dismiss it.
     */
    private var imagePickDialog: AlertDialog? = null

    /**
     * Stops a second keyboard listener from being registered when onActivityCreated runs again for
     * a new view of the same fragment instance.
     */
    private var keyboardListenerSet = false

    /**
     * Built on first access by FieldsAdapterFactory with this fragment. showFields, showTemplate
     * and showRequiredError all work on this same instance.
     */
    private val fieldsAdapter: DynamicEntityEditingAdapter by lazy(FieldsAdapterFactory(this))

    /**
     * Lazy because it needs a context. It allows a single selection and makes no copies into the
     * public gallery.
     */
    private val easyImage: EasyImage by lazy {
        EasyImage.Builder(requireContext())
                .setCopyImagesToPublicGalleryFolder(false)
                .allowMultiple(false)
                .build()
    }

    /**
     * Every lookup here goes through requireView, so this wiring needs the view inflated from
     * layoutRes to exist already.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<AppBar>(R.id.appBar).setTitle(requireContext().getConfigString("page_profile_edit"))
        // When filling is required, the navigation icon becomes an exit icon that asks about
        // logging out instead of going back.
        if (fillingRequired) {
            requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_exit_to_app:mainColor") {
                showLogoutQuestionDialog()
            }
        } else {
            requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }
        // Both save buttons get the same colour, text and click action; changeGravity decides
        // which of them is visible.
        requireView().findViewById<MaterialButton>(R.id.saveButton).apply {
            backgroundTintList = ColorStateList.valueOf(requireContext().getAccentColor())
            setOnClickListener { presenter.onSaveClick() }
            text = requireContext().getConfigString("button_done")
        }
        requireView().findViewById<MaterialButton>(R.id.saveButtonBottom).apply {
            backgroundTintList = ColorStateList.valueOf(requireContext().getAccentColor())
            setOnClickListener { presenter.onSaveClick() }
            text = requireContext().getConfigString("button_done")
        }
        requireView().findViewById<RecyclerView>(R.id.profileFieldsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldsAdapter
            isNestedScrollingEnabled = false
        }
        // Registered only once per fragment instance; see keyboardListenerSet.
        setOnKeyboardListener()
        requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutName).apply {
            hint = requireContext().getConfigString("placeholder_aprofile_appeal")
        }
        requireView().findViewById<TextInputLayout>(R.id.profileInputLayoutEmail).apply {
            hint = requireContext().getConfigString("placeholder_profile_email")
        }
        requireView().findViewById<ImageView>(R.id.profilePhoto).setOnClickListener { presenter.onAvatarClick() }
        requireView().findViewById<ImageView>(R.id.profilePhotoEdit).apply {
            setOnClickListener { presenter.onEditAvatarClick() }
            loadIcon ("mat/ic_edit:mainColor")
        }
        // Both the layout and its inner edit text forward clicks, so a tap anywhere on the
        // birthday field reaches onBirthdayClick. The city field below is wired the same way for
        // onLocalityClick.
        requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutBirthday).apply {
            hint = requireContext().getConfigString("placeholder_profile_birthday")
            setOnClickListener { presenter.onBirthdayClick() }

        }
        requireView().findViewById<TextInputEditText>(R.id.profileInputBirthday).setOnClickListener { presenter.onBirthdayClick() }
        requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutCity).apply {
            hint = requireContext().getConfigString("placeholder_profile_city")
            setOnClickListener { presenter.onLocalityClick() }

        }
        requireView().findViewById<TextInputEditText>(R.id.profileInputCity).setOnClickListener { presenter.onLocalityClick() }

        // The three toggles are added in male, female, none order with their own ids. The listener
        // and showInfo match on these ids, not on positions.
        requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).addToggle(
            Toggle(R.id.tab_male, null, requireContext().getConfigString("segment_profile_gender_first")))
        requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).addToggle(
            Toggle(R.id.tab_female, null, requireContext().getConfigString("segment_profile_gender_second")))
        requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).addToggle(
            Toggle(R.id.tab_none, null, requireContext().getConfigString("segment_profile_gender_third")))

        // Events with newState false are ignored, so only a toggle being switched on reaches
        // onGenderSet.
        requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).setOnToggledListener { toggle, newState ->
            if (newState) {
                when (toggle.id) {
                    R.id.tab_female -> presenter.onGenderSet(Gender.FEMALE)
                    R.id.tab_male -> presenter.onGenderSet(Gender.MALE)
                    R.id.tab_none -> presenter.onGenderSet(Gender.NONE)
                }
            }
        }


        requireView().findViewById<TextInputEditText>(R.id.profileInputName).EditTextCursor(requireContext().getAccentColor())
        requireView().findViewById<TextInputEditText>(R.id.profileInputEmail).EditTextCursor(requireContext().getAccentColor())

        // Name, birthday and city get the required-field colouring and the shared not-filled
        // message. Email gets only the accent colour.
        requireView().findViewById<TextInputEditText>(R.id.profileInputName).setRequiredFieldColorListener(
            context = requireContext(),
            inputLayout = requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutName),
            errorMessage = requireContext().getConfigString("label_field_not_filled")
        )

        requireView().findViewById<TextInputEditText>(R.id.profileInputBirthday).setRequiredFieldColorListener(
            context = requireContext(),
            inputLayout = requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutBirthday),
            errorMessage = requireContext().getConfigString("label_field_not_filled")
        )

        requireView().findViewById<TextInputEditText>(R.id.profileInputCity).setRequiredFieldColorListener(
            context = requireContext(),
            inputLayout = requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutCity),
            errorMessage = requireContext().getConfigString("label_field_not_filled")
        )

        requireView().findViewById<TextInputLayout>(R.id.profileInputLayoutEmail).setAccentColor(context = requireContext())
        requireView().findViewById<TextInputEditText>(R.id.profileInputCity)
            .loadEndIcon("mat/ic_keyboard_arrow_down:000000")
    }

    /**
     * This runs before onActivityCreated, so the text subscriptions exist before the rest of the
     * wiring and are rebuilt for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // skipInitialValue drops only the value emitted on subscription; later setText calls, such
        // as those in showInfo, still emit and reach the presenter. Values are trimmed, so "  abc
        // " arrives as "abc". The empty error handler keeps a stream error away from RxJava's
        // global error handler.
        nameChangesDisposable = RxTextView.textChanges(requireView().findViewById<TextInputEditText>(R.id.profileInputName))
                .skipInitialValue()
                .subscribe(
                        { input -> presenter.onNameChanged(input.toString().trim()) },
                        { }
                )
        emailChangesDisposable = RxTextView.textChanges(requireView().findViewById<TextInputEditText>(R.id.profileInputEmail))
                .skipInitialValue()
                .subscribe(
                        { input -> presenter.onEmailChanged(input.toString().trim()) },
                        { }
                )
    }

    /**
     * The subscriptions follow the view's lifetime, so they are released here rather than in
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nameChangesDisposable.dispose()
        emailChangesDisposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cancel listener is cleared first, so closing the dialog during teardown is never
        // reported to the presenter through onImagePickDismiss.
        imagePickDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.setOnCancelListener(null)
                dialog.dismiss()
            }
        }
    }

    /**
     * EasyImage checks whether this result belongs to it. The activity is cast to MainActivity, so
     * this fragment must be hosted there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        easyImage.handleActivityResult(requestCode, resultCode, data, activity as MainActivity, object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                // An empty selection is ignored. For the avatar only the first file is used, after
                // ImageUtils.optimizePhoto; attachments receive the whole array.
                if (imageFiles.isNotEmpty()) {
                    when (imageCode) {
                        PROFILE_IMAGE_CODE -> presenter.onImagePicked(ImageUtils.optimizePhoto(imageFiles[0].file, requireContext()))
                        ATTACHMENT_CODE -> presenter.onAttachmentsSelected(imageFiles)
                    }
                }
            }

            override fun onImagePickerError(e: Throwable, source: MediaSource) {
            }
        })
    }

    /**
     * Passes the result on to the two-argument onRequestPermissionsResult, which takes only the
     * request code and the grant results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Hardware back and the non-required navigation arrow both end up in presenter.onBackPressed.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The listener is tied to the activity and can fire after this fragment's view is gone, so it
     * checks for a view before touching the layout.
     */
    private fun setOnKeyboardListener() {
        if (keyboardListenerSet) return
        keyboardListenerSet = true
        KeyboardVisibilityEvent.setEventListener(activity as MainActivity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (view != null) {
                    changeGravity(isOpen)
                }
            }
        })
    }

    /**
     * Returns early if the layout has no saveButtonLayout. With the keyboard open, the bottom
     * button layout takes the place of the floating one.
     */
    private fun changeGravity(isOpen: Boolean) {
        val buttonsLayout = requireView().findViewById<FrameLayout>(R.id.saveButtonLayout) ?: return

        buttonsLayout.visible(!isOpen)
        requireView().findViewById<FrameLayout>(R.id.saveButtonBottomLayout).visible(isOpen)

        val button = requireView().findViewById<MaterialButton>(R.id.saveButton)
        val observer = button.viewTreeObserver
        // The padding is set in a one-shot pre-draw pass because the measured height is known only
        // after the visibility change has been laid out. The listener removes itself from the
        // observer it was added to, or from the button's current observer if that one is no longer
        // alive.
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    button.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Leave room for the floating save button only while the keyboard is hidden
                val padding = requireView().findViewById<FrameLayout>(R.id.saveButtonLayout).measuredHeight
                requireView().findViewById<RecyclerView>(R.id.profileFieldsRecyclerView).apply {
                    // For example, a measured height of 144 px gives a bottom padding of 144 while
                    // the keyboard is hidden and 0 while it is open; the other three paddings are
                    // kept.
                    setPadding(paddingLeft, paddingTop, paddingRight, if (isOpen) 0 else padding)
                }
                return true
            }
        })
    }

    override fun showInfo(info: UserEditData?) {
        // The presenter always passes its edit data; a null leaves the screen as it is.
        if (info == null) return
        // A null or blank logotype shows the local placeholder and hides the edit icon. Otherwise
        // the image is loaded rounded, with a round placeholder.
        when {
            info.logotype.isNullOrBlank() -> {
                requireView().findViewById<ImageView>(R.id.profilePhoto).setImageResource(R.drawable.placeholder_profile_photo_edit)
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.profilePhoto).loadRoundedImage(info.logotype, null,R.drawable.placeholder_image_round)
            }
        }

        requireView().findViewById<ImageView>(R.id.profilePhotoEdit).visible(!info.logotype.isNullOrBlank())

        // A null birthday sets null text, which clears the field.
        requireView().findViewById<TextInputEditText>(R.id.profileInputBirthday).setText(info.birthday?.asDateString())
        // The text is built as the name followed by ", area": name "A" with area "B" gives "A, B".
        // A null locality leaves the field empty.
        requireView().findViewById<TextInputEditText>(R.id.profileInputCity).apply {
            var text = ""
            info.locality?.let { locality ->
                if (locality.name != null) {
                    text += locality.name
                }
                if (locality.area != null) {
                    text += ", ${locality.area}"
                }
            }
            setText(text)
        }
        // Name and email are filled only while empty, so repeated showInfo calls never overwrite
        // what the user has typed. That fill is still seen by the text subscriptions and reported
        // back to the presenter.
        requireView().findViewById<TextInputEditText>(R.id.profileInputName).apply {
            if (length() == 0) {
                setText(info.appeal)
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.profileInputEmail).apply {
            if (length() == 0) {
                setText(info.email)
            }
        }

        // Selects the toggle for the stored gender using the ids added in onActivityCreated.
        when (info.gender) {
            Gender.MALE -> requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).setToggled(R.id.tab_male, true)
            Gender.FEMALE -> requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).setToggled(R.id.tab_female, true)
            Gender.NONE -> requireView().findViewById<ToggleButtonLayout>(R.id.profileGenderSelector).setToggled(R.id.tab_none, true)
        }

        // Lazy so the height is read inside the pre-draw pass, after layout, and not now, when
        // saveButtonLayout may not be measured yet.
        val saveButtonHeight = lazy { requireView().findViewById<FrameLayout>(R.id.saveButtonLayout).measuredHeight }
        requireView().findViewById<MaterialButton>(R.id.saveButton).apply {
            val observer = viewTreeObserver
            observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (observer.isAlive) {
                        observer.removeOnPreDrawListener(this)
                    } else {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    // Keep the last fields above the floating save button
                    requireView().findViewById<RecyclerView>(R.id.profileFieldsRecyclerView).apply {
                        setPadding(paddingLeft, paddingTop, paddingRight, saveButtonHeight.value)
                    }
                    return true
                }
            })
        }
    }

    /**
     * Replaces all adapter data with the grouped fields; showTemplate replaces it with a flat list
     * instead.
     */
    override fun showFields(fields: List<GroupDynamicField>) {
        fieldsAdapter.setData(fields)
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    /**
     * Months are the zero-based Calendar values, both when the dialog is seeded and when the
     * chosen date is rebuilt, so they pass through unchanged.
     */
    override fun showBirthdayPicker(selectedDate: Date, callback: (Int, Int, Int) -> Unit) {
        // The pickers need the support fragment manager of the activity; with no activity
        // attached nothing is shown and the callback never fires.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val now = Calendar.getInstance().apply { time = selectedDate }
            // Besides reporting the date, this picker writes it straight into the birthday field.
            // Fields other than year, month and day keep the current time from
            // Calendar.getInstance.
            val dialog = DatePickerDialog.newInstance({ _: DatePickerDialog, year: Int, month: Int, dayOfMonth: Int ->
                callback(year, month, dayOfMonth)
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }.also {
                    requireView().findViewById<TextInputEditText>(R.id.profileInputBirthday).setText(it.time.asDateString())
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
            dialog.setAccentColor(requireContext().getAccentColor())
            dialog.show(fragmentManager, DATE_PICKER_DIALOG_TAG)
        }
    }

    /**
     * Same dialog as showBirthdayPicker, but only the callback sees the chosen date; no field on
     * this screen is updated here.
     */
    override fun showDatePicker(selectedDate: Date, callback: (Int, Int, Int) -> Unit) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val now = Calendar.getInstance().apply { time = selectedDate }
            val dialog = DatePickerDialog.newInstance({ _: DatePickerDialog, year: Int, month: Int, dayOfMonth: Int -> callback(year, month, dayOfMonth) },
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
            )
            dialog.setAccentColor(requireContext().getAccentColor())
            dialog.show(fragmentManager, DATE_PICKER_DIALOG_TAG)
        }
    }

    override fun showTemplate(fields: List<DynamicField<*>>, title: String?) {
        // Replaces the adapter data with the flat list of fields.
        fieldsAdapter.setData(fields)
    }

    /**
     * Opens in 24-hour mode. The seconds value the dialog reports is dropped, so only the hour and
     * minute reach the callback.
     */
    override fun showTimePicker(selectedTime: Date, callback: (Int, Int) -> Unit) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val now = Calendar.getInstance().apply { time = selectedTime }
            val dialog =
                TimePickerDialog.newInstance({ _: TimePickerDialog, hourOfDay: Int, minute: Int, _: Int -> callback(hourOfDay, minute) },
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
            dialog.setAccentColor(requireContext().getAccentColor())
            dialog.show(fragmentManager, TIME_PICKER_DIALOG_TAG)
        }
    }

    /**
     * Both calls go through the permission-checked variants rather than calling openGallery or
     * openCamera directly.
     */
    override fun pickImageFromGallery() {
        openGalleryWithPermissionCheck()
    }

    override fun pickImageFromCamera() {
        openCameraWithPermissionCheck()
    }

    /**
     * imageCode is reset to the avatar route even when hiding, so a result that arrives later is
     * treated as a profile image.
     */
    override fun showImagePickDialog(show: Boolean, options: List<String>) {
        imageCode = PROFILE_IMAGE_CODE

        // A user cancel reports onImagePickDismiss. The else branch closes the dialog with
        // cancel(), which fires the same listener, so the presenter hears about it either way.
        if (show) {
            val context = requireContext()
            imagePickDialog = AlertDialog.Builder(context)
                .setAdapter(ArrayAdapter<String>(context, R.layout.layout_dialog_list_item).apply {
                    addAll(options)
                }, ImagePickOptionListener(context, this, options))
                .also { builder ->
                    builder.setOnCancelListener {
                        presenter.onImagePickDismiss()
                    }
                }
                .create()
                .also { dialog -> dialog.show() }

        } else {
            imagePickDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.cancel()
                }
            }
        }
    }

    /**
     * With no attached context nothing happens, and imageCode keeps its previous value.
     */
    override fun showAttachmentPicker() {
        val context = context ?: return
        imageCode = ATTACHMENT_CODE
        val adapter = ArrayAdapter<String>(context, R.layout.layout_dialog_list_item).apply {
            addAll(context.getConfigString("image_pick_camera"), context.getConfigString("label_image"),
                context.getConfigString("label_file"),
            )
        }
        val builder = AlertDialog.Builder(context)
        // which is the row index, so the cases must follow the addAll order: 0 is the camera
        // entry, 1 the image entry and 2 the file entry.
        builder.setAdapter(adapter) { _, which ->
            when (which) {
                0 -> openCameraWithPermissionCheck()
                1 -> openGalleryWithPermissionCheck()
                2 -> openDocumentsWithPermissionCheck()
            }
        }

        // This dialog is not stored, so onDestroy does not dismiss it.
        builder.show()
    }

    override fun showAdultError() {
        // A single-button dialog whose OK only closes it; its action colours are all set to the
        // accent colour.
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(requireContext().getConfigString("label_eighteen_error"))
            .setMessage(requireContext().getConfigString("label_eighteen_error_description"))
            .setPositiveButton(requireContext().getConfigString("button_news_action_okey")) { _, _ -> }
            .create().apply {
                setMaterialDialogActionColor(requireContext().getAccentColor(), requireContext().getAccentColor(), null, requireContext().getAccentColor(), null)
            }.show()
    }

    override fun showError(show: Boolean) {
    }

    /**
     * Runs checkForEmpty on each of the three fixed required inputs with its layout, then rebinds
     * every row of the dynamic-field list.
     */
    override fun showRequiredError() {
        val profileInputName = requireView().findViewById<TextInputEditText>(R.id.profileInputName)
        val profileInputLayoutName = requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutName)
        profileInputName.checkForEmpty(profileInputLayoutName, "Это обязательное поле")

        val profileInputBirthday = requireView().findViewById<TextInputEditText>(R.id.profileInputBirthday)
        val profileInputLayoutBirthday = requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutBirthday)
        profileInputBirthday.checkForEmpty(profileInputLayoutBirthday, "Это обязательное поле")

        val profileInputCity = requireView().findViewById<TextInputEditText>(R.id.profileInputCity)
        val profileInputLayoutCity = requireView().findViewById<DesignedInputLayout>(R.id.profileInputLayoutCity)
        profileInputCity.checkForEmpty(profileInputLayoutCity, "Это обязательное поле")

        fieldsAdapter.notifyDataSetChanged()
    }

    /**
     * Results from these three EasyImage calls come back through onActivityResult and are routed
     * by imageCode.
     */
    fun openCamera() {
        easyImage.openCameraForImage(this)
    }

    fun openGallery() {
        easyImage.openGallery(this)
    }

    fun openDocuments() {
        easyImage.openDocuments(this)
    }

    /**
     * Shown in the child fragment manager; on confirmation, dialogConfirm receives this tag and
     * starts the logout.
     */
    private fun showLogoutQuestionDialog() = ConfirmDialog.newInstants(
        message = requireContext().getConfigString("label_logout_description"),
        okText = requireContext().getConfigString("label_exit"),
        tag = CONFIRM_LOGOUT_TAG
    ).show(childFragmentManager, CONFIRM_LOGOUT_TAG)

    /**
     * Tags other than the logout tag are ignored.
     */
    override fun dialogConfirm(tag: String) {
        when (tag) {
            CONFIRM_LOGOUT_TAG -> presenter.onLogoutClick()
        }
    }
}
