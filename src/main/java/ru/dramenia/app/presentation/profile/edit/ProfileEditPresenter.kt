/*
 * Drives the profile edit screen: it loads the current user into a mutable edit form, lets the
 * user change name, email, gender, birthday, locality and avatar, and sends everything back to the
 * server on save. Profile-specific dynamic fields are wrapped into a single-group entity that a
 * shared delegate renders and edits; this presenter holds that entity and hands it to the delegate
 * through a source callback. Field changes from the view go into editData, and updateView pushes
 * that object back to the view. Saving requires the user to have loaded, then runs optional adult
 * and completeness checks before uploading. Navigation after back or save depends on whether
 * filling the profile was required.
 */
package ru.dramenia.app.presentation.profile.edit

import com.example.easyimage.MediaFile
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import java.io.File
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.ViewerItem
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.domain.dynamicentity.DynamicEntityFieldGroup
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicFieldData
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.IntStepperDynamicField
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.domain.user.Gender
import ru.dramenia.app.domain.user.User
import ru.dramenia.app.domain.user.UserEditData
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.auth.AuthStartParams
import ru.dramenia.app.presentation.dynamicentity.DynamicEntityDelegate
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.LocalitySelectionNotifier

/**
 * Moxy presenter for ProfileEditView; InitParams supplies whether the profile must be filled
 * before the user can continue.
 */
@InjectViewState
class ProfileEditPresenter @Inject constructor(
    private val dynamicEntityInteractor: DynamicEntityInteractor,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val authInteractor: AuthInteractor,
    private val userInteractor: UserInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val localitySelectionNotifier: LocalitySelectionNotifier,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val router: AppRouter,
    initParams: InitParams,
    private val stringConfig: StringConfig,
    private val globalConfig: GlobalConfig
) : BasePresenter<ProfileEditView>() {

    companion object {
        /**
         * Built once when the class loads and used only to seed the birthday picker when no
         * birthday is known yet.
         */
        private val DEFAULT_BIRTHDAY_PICKER_VALUE = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1990)
            set(Calendar.MONTH, Calendar.FEBRUARY)
            set(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /**
     * The last argument is the delegate's data source, read through getSource each time it is
     * invoked, so it sees the entity built by loadUser rather than a snapshot from construction.
     */
    private val dynamicEntityDelegate = DynamicEntityDelegate(
        viewState,
        dynamicEntityInteractor,
        attachmentClickDelegate,
        stringConfig,
        systemMessageNotifier,
        errorHandler,
        this::getSource
    )

    /**
     * Stays null until loadUser receives a User, which also gates save.
     */
    private var entity: DynamicEntity? = null
    private val fillingRequired = initParams.fillingRequired
    private val imagePickOptions = listOf(
        stringConfig.getString("label_image"),
        stringConfig.getString("image_pick_camera")
    )

    /**
     * Lazy, so it is computed on first access and cached; save reaches it only after entity is
     * set, and later changes to entity are not reflected.
     */
    private val groups by lazy {
        entity?.groups?.map { GroupDynamicField(it.name, it.fields) }.orEmpty()
    }
    /**
     * Flattens all groups' fields into one list, keeping group order and field order within each
     * group.
     */
    private val fields by lazy {
        val items = mutableListOf<DynamicField<*>>()
        groups.forEach { items.addAll(it.fields) }
        items
    }
    private val editData = UserEditData()
    /**
     * Starts out disposed, so onDestroy can dispose it even if no locality selection was ever
     * started.
     */
    private var localitySelectionDisposable = Disposables.disposed()

    /**
     * User data and the dynamic field template are requested together, and a screen-open analytics
     * event is sent once per presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUser()
        loadTemplate()

        eventTracker.sendEvent(
            OpenActionEvent(
                "Открытие экрана",
                "OpenScreen",
                "Профиль пользователя"
            )
        )
    }

    override fun onDestroy() {
        dynamicEntityDelegate.onDestroy()
        super.onDestroy()
        localitySelectionDisposable.dispose()
    }

    fun onNameChanged(value: String?) {
        editData.appeal = value
    }

    fun onBirthdaySet(date: Date) {
        editData.birthday = date
    }

    fun onEmailChanged(value: String?) {
        editData.email = value
    }

    fun onGenderSet(gender: Gender) {
        editData.gender = gender
    }

    fun onBirthdayClick() {
        val date = editData.birthday ?: DEFAULT_BIRTHDAY_PICKER_VALUE.time
        // The picker callback keeps the time of day of the starting date and replaces only year,
        // month and day; month goes straight into Calendar.MONTH, which counts from zero.
        viewState.showBirthdayPicker(date) { year, month, dayOfMonth ->
            onBirthdaySet(
                Calendar.getInstance()
                    .apply {
                        time = date
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    }
                    .time
            )
        }
    }

    fun onLocalityClick() {
        // Subscribes before navigating so the listener is already in place when the selection
        // screen reports; the handler disposes itself, so only the first result is taken, and
        // errors are ignored.
        localitySelectionDisposable = localitySelectionNotifier
            .notifier
            .subscribe(
                { result ->
                    localitySelectionDisposable.dispose()
                    // Returns to this screen first, then stores the chosen locality and redraws
                    // the form.
                    router.backTo("profile edit screen")
                    editData.locality = result.locality
                    updateView()
                },
                {}
            )

        router.navigateTo("locality selection screen")
    }

    fun onSaveClick() {
        save()
    }

    fun onAvatarClick() {
        // With an avatar present a tap opens the image viewer; without one it goes straight to the
        // pick dialog.
        if (editData.logotype != null) {
            router.navigateTo("image view screen", ViewerItem(editData.logotype!!))
        } else {
            onEditAvatarClick()
        }
    }

    fun onEditAvatarClick() {
        viewState.showImagePickDialog(true, imagePickOptions)
    }

    fun onImagePickDismiss() {
        viewState.showImagePickDialog(false)
    }

    fun onImagePickOptionSelected(index: Int) {
        // Indexes match the order of imagePickOptions: 0 is gallery, 1 is camera; any other index
        // only closes the dialog.
        when (index) {
            0 -> viewState.pickImageFromGallery()
            1 -> viewState.pickImageFromCamera()
        }
        viewState.showImagePickDialog(false)
    }

    /**
     * Uploads right away with a loading indicator; only the returned URL is kept in editData, and
     * it reaches the profile when the user saves.
     */
    fun onImagePicked(file: File) {
        userInteractor
            .uploadPhoto(file)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe(
                { response ->
                    editData.logotype = response.url
                    updateView()
                },
                { error -> errorHandler.proceed(error) { systemMessageNotifier.send(it) } }
            )
            .untilDestroy()
    }

    fun onIncreaseClick(field: IntStepperDynamicField) {
        dynamicEntityDelegate.onIncreaseClick(field)
    }

    fun onDecreaseClick(field: IntStepperDynamicField) {
        dynamicEntityDelegate.onDecreaseClick(field)
    }

    fun onValueChanged(field: DynamicField<*>, value: Any?) {
        dynamicEntityDelegate.onValueChanged(field, value)
    }

    fun onSelectorItemChanged(field: SelectorDynamicField, value: String?) {
        dynamicEntityDelegate.onSelectorItemChanged(field, value)
    }

    fun onDateTimeSelectionClick(field: DateTimeDynamicField) {
        dynamicEntityDelegate.onDateTimeSelectionClick(field)
    }

    fun onDateSelectionClick(field: DateDynamicField) {
        dynamicEntityDelegate.onDateSelectionClick(field)
    }

    fun onTimeSelectionClick(field: TimeDynamicField) {
        dynamicEntityDelegate.onTimeSelectionClick(field)
    }

    fun onAttachmentClick(field: AttachmentsDynamicField, attachment: Attachment) {
        dynamicEntityDelegate.onAttachmentClick(field, attachment)
    }

    fun onAttachmentsSelected(files: Array<out MediaFile>) {
        dynamicEntityDelegate.onAttachmentsSelected(files)
    }

    fun onAddAttachmentClick(field: AttachmentsDynamicField) {
        dynamicEntityDelegate.onAddAttachmentClick(field)
    }

    fun onRemoveAttachmentClick(field: AttachmentsDynamicField, attachment: Attachment) {
        dynamicEntityDelegate.onRemoveAttachmentClick(field, attachment)
    }

    fun onRetryAttachmentClick(field: AttachmentsDynamicField, attachment: Attachment) {
        dynamicEntityDelegate.onRetryAttachmentClick(field, attachment)
    }

    fun onBackPressed() {
        // When filling was required the whole screen chain is closed instead of just returning to
        // the previous screen.
        if (fillingRequired) {
            router.finishChain()
        } else {
            router.exit()
        }
    }

    fun onLogoutClick() {
        // Clears the session and replaces the back stack with the authorization screen.
        authInteractor.logout()
        router.newRootScreen("authorize screen", AuthStartParams(true))
    }

    private fun updateView() {
        viewState.showInfo(editData)
    }

    private fun save() {
        // Nothing is saved until the user has loaded, so an empty form cannot replace the profile.
        if (entity == null) return
        // before() is strict, so someone whose 18th birthday is today has a birthday one day after
        // dateLimit and is rejected; a missing birthday also counts as not adult.
        if (globalConfig.getOnlyForAdult()) {
            // The user must be at least 18 years and one day old
            val dateLimit = Calendar
                .getInstance()
                .apply {
                    add(Calendar.YEAR, -18)
                    add(Calendar.DAY_OF_MONTH, -1)
                }
                .time
            val isAdult = editData.birthday?.before(dateLimit) ?: false
            if (!isAdult) {
                viewState.showAdultError()
                return
            }
        }

        // A missing or false config value skips this check. When it runs, name, birthday, locality
        // and every dynamic field must be filled; email and gender are not checked.
        if (globalConfig.getBooleanParam("mobileAppConfig_needFillProfile") == true) {
            // checkForEmpties() reports whether some dynamic field is still empty
            val validationPassed = !dynamicEntityDelegate.checkForEmpties() &&
                    !editData.appeal.isNullOrBlank() &&
                    editData.birthday != null &&
                    editData.locality != null

            if (!validationPassed) {
                viewState.showRequiredError()
                systemMessageNotifier.send(stringConfig.getString("label_not_all_fields_filled"))
                return
            }
        }

        // Each value is sent as toString(), and a null value is sent as an empty string.
        editData.fields = fields.map { DynamicFieldData(it.id, it.value?.toString().orEmpty()) }

        // Loading is shown for the duration of the request; errors are turned into a message by
        // errorHandler and shown through systemMessageNotifier.
        userInteractor
            .updateUser(editData)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe(
                {
                    // After a required fill the home screen becomes the new root, so back cannot
                    // return here; otherwise the screen simply closes.
                    if (fillingRequired) {
                        router.newRootScreen("home screen")
                    } else {
                        router.exit()
                    }
                },
                { error -> errorHandler.proceed(error) { systemMessageNotifier.send(it) } }
            )
            .untilDestroy()
    }

    /**
     * The subscription is tied to the presenter's lifetime through untilDestroy.
     */
    private fun loadTemplate() {
        dynamicEntityDelegate
            .loadTemplate()
            .untilDestroy()
    }

    private fun getSource(): Single<DynamicEntity> {
        // Wraps whatever entity holds at the moment of the call.
        return Single.just(entity)
    }

    /**
     * Only a User state fills the form; every other state leaves editData and entity untouched.
     */
    private fun loadUser() {
        userInteractor
            .getUser()
            .subscribe(
                { state ->
                    when (state) {
                        is User -> {
                            // Copies the loaded profile into editData so that unchanged values are
                            // sent back unchanged on save.
                            editData.appeal = state.appeal
                            editData.email = state.email
                            editData.birthday = state.birthday
                            editData.logotype = state.logotype
                            editData.gender = state.gender
                            editData.locality = state.locality

                            // The user's own fields are shown as a single unnamed group
                            entity = DynamicEntity(
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                listOf(
                                    DynamicEntityFieldGroup(
                                        null,
                                        state.fields
                                    )
                                )
                            )
                            // Any state that is not a User is ignored, and an error is reported.
                            // The form then stays empty.
                            updateView()
                        }
                        else -> {}
                    }
                },
                { error -> errorHandler.proceed(error) { systemMessageNotifier.send(it) } }
            )
            .untilDestroy()
    }

    /**
     * fillingRequired decides both the back action and where a successful save leads.
     */
    data class InitParams(val fillingRequired: Boolean)
}
