/*
 * Shows an editable form of dynamic fields in a list and forwards every edit, button press and
 * back action to the presenter, which calls back the view methods to fill the form, show progress,
 * open date or time pickers or offer attachment sources. The presenter is built once from a
 * short-lived Toothpick scope that receives the ids and key from the fragment arguments. Picking
 * attachments runs in order: the source chooser, a storage permission check, the EasyImage camera,
 * gallery or document screen, then onActivityResult, which hands the picked files to the
 * presenter.
 */
package ru.dramenia.app.ui.dynamicentity.editing

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.easyimage.DefaultCallback
import com.example.easyimage.EasyImage
import com.example.easyimage.MediaFile
import com.example.easyimage.MediaSource
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_dynamic_entity_editing.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingPresenter
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingStartParams
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityEditingAdapter
import ru.dramenia.app.ui.main.MainActivity

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

@RuntimePermissions
class DynamicEntityEditingFragment : BaseFragment(), DynamicEntityEditingView {

    companion object {
        private const val ARG_ENTITY_LINK_ID = "arg_entity_link_id"
        private const val ARG_ENTITY_ID = "arg_entity_id"
        private const val ARG_KEY = "arg_key"
        private const val DATE_PICKER_DIALOG_TAG = "DatePickerDialog"
        private const val TIME_PICKER_DIALOG_TAG = "TimePickerDialog"

        /**
         * The start params are stored in the arguments bundle and read back by the getters below,
         * so they survive the fragment being recreated.
         */
        fun newInstance(startParams: DynamicEntityEditingStartParams): DynamicEntityEditingFragment =
                DynamicEntityEditingFragment().apply {
                    arguments = bundleOf(
                            ARG_ENTITY_LINK_ID to startParams.entityLinkId,
                            ARG_ENTITY_ID to startParams.entityId,
                            ARG_KEY to startParams.key)
                }
    }

    override val layoutRes = R.layout.fragment_dynamic_entity_editing

    /**
     * Bundle.getLong gives 0 for a missing key, so both ids fall back to 0 whether the bundle or
     * the entry is absent, while key falls back to null.
     */
    private val entityLinkId: Long
        get() = arguments?.getLong(ARG_ENTITY_LINK_ID) ?: 0

    private val entityId: Long
        get() = arguments?.getLong(ARG_ENTITY_ID) ?: 0

    private val key: String?
        get() = arguments?.getString(ARG_KEY)

    @InjectPresenter
    lateinit var presenter: DynamicEntityEditingPresenter

    /**
     * Built on first use and needs an attached context. Images are not copied to the public
     * gallery, and multiple selection is on, so one pick can return several files.
     */
    private val easyImage: EasyImage by lazy {
        EasyImage.Builder(requireContext())
                .setCopyImagesToPublicGalleryFolder(false)
                .allowMultiple(true)
                .build()
    }

    /**
     * Each row callback maps directly to one presenter method, so the adapter holds no editing
     * state of its own. It is created lazily because it needs the context.
     */
    private val adapter: DynamicEntityEditingAdapter by lazy {
        DynamicEntityEditingAdapter(
                context = requireContext(),
                addDoneButton = { presenter.onDoneClick() },
                increaseClickListener = { field -> presenter.onIncreaseClick(field) },
                decreaseClickListener = { field -> presenter.onDecreaseClick(field) },
                valueChangedListener = { field, value -> presenter.onValueChanged(field, value) },
                selectorItemChangedListener = { field, itemId -> presenter.onSelectorItemChanged(field, itemId) },
                dateSelectionClickListener = { presenter.onDateSelectionClick(it) },
                timeSelectionClickListener = { presenter.onTimeSelectionClick(it) },
                dateTimeSelectionClickListener = { presenter.onDateTimeSelectionClick(it) },
                addAttachmentClickListener = { presenter.onAddAttachmentClick(it) },
                removeAttachmentClickListener = { field, attachment -> presenter.onRemoveAttachmentClick(field, attachment) },
                retryAttachmentClickListener = { field, attachment -> presenter.onRetryAttachmentClick(field, attachment) },
                attachmentClickListener = { field, attachment -> presenter.onAttachmentClick(field, attachment) })
    }

    @ProvidePresenter
    fun providePresenter(): DynamicEntityEditingPresenter {
        // The editing scope is opened as a child of the activity scope, so the presenter can get
        // dependencies bound there, plus the InitParams bound only here.
        val scope: Scope = Toothpick.openScopes("main_activity_scope", "dynamic entity editing scope")

        scope.installModules(object : Module() {
            init {
                bind(DynamicEntityEditingPresenter.InitParams::class.java).toInstance(
                        DynamicEntityEditingPresenter.InitParams(
                                entityLinkId = entityLinkId,
                                entityId = entityId,
                                key = key))
            }
        })

        // The editing scope is only needed while the presenter is being created
        return scope.getInstance(DynamicEntityEditingPresenter::class.java)
                .also { Toothpick.closeScope("dynamic entity editing scope") }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The toolbar arrow goes through the same presenter call as the system back button handled
        // in onBackPressed.
        appBar.setNavigationListener("mat/ic_arrow_back:000000") {
            presenter.onBackPressed()
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage reads the results of the screens opened by openCamera, openGallery and
        // openDocuments. The host activity must be a MainActivity, or the cast throws.
        easyImage.handleActivityResult(
                requestCode,
                resultCode,
                data,
                activity as MainActivity,
                object : DefaultCallback() {
                    override fun onMediaFilesPicked(imageFiles: Array<out MediaFile>, source: MediaSource) =
                            if (!imageFiles.isEmpty()) {
                                presenter.onAttachmentsSelected(imageFiles)
                            } else {

                            }
                    override fun onImagePickerError(e: Throwable, source: MediaSource) {

                    }
                }
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Delegates to the generated permissions dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The title goes to the app bar, and the field list replaces the adapter's current data.
     */
    override fun showTemplate(fields: List<DynamicField<*>>, title: String?) {
        appBar.setTitle(title)
        adapter.setData(fields)
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun showDatePicker(selectedDate: Date, callback: (Int, Int, Int) -> Unit) {
        // Shown through the activity's support fragment manager; if the fragment is detached,
        // nothing is shown and the callback never runs.
        activity?.supportFragmentManager?.let {
            // Calendar splits the Date into fields in the default time zone. Calendar.MONTH is
            // zero-based, so a date in March passes 2 as the month.
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            val datePickerDialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> callback(year, monthOfYear, dayOfMonth) }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            datePickerDialog.setAccentColor(requireContext().getAccentColor())
            datePickerDialog.show(it, DATE_PICKER_DIALOG_TAG)
        }
    }

    override fun showTimePicker(selectedTime: Date, callback: (Int, Int) -> Unit) {
        // Like the date picker, nothing is shown when the fragment is detached.
        activity?.supportFragmentManager?.let {
            val calendar = Calendar.getInstance()
            calendar.time = selectedTime
            // The last argument turns on 24-hour mode. The picker's seconds value is dropped, so
            // the callback gets only the hour and the minute.
            val timePickerDialog = TimePickerDialog.newInstance(TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, _ -> callback(hourOfDay, minute) }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true)
            timePickerDialog.setAccentColor(requireContext().getAccentColor())
            timePickerDialog.show(it, TIME_PICKER_DIALOG_TAG)
        }
    }

    override fun showAttachmentPicker() {
        // Without a context, no chooser appears and no picker can be started.
        context?.let { context ->
            val builder = AlertDialog.Builder(context)
            // The order of these labels sets the index that comes back as which: 0 is the camera,
            // 1 the gallery and 2 documents. Reordering them means reordering the when branches
            // too.
            val adapter = ArrayAdapter<String>(context, R.layout.layout_dialog_list_item).apply {
                addAll(context.getConfigString("image_pick_camera"),
                        context.getConfigString("label_image"),
                        context.getConfigString("label_file"))
            }
            builder.setAdapter(adapter) { _, which ->
                when (which) {
                    0 -> openCameraWithPermissionCheck()
                    1 -> openGalleryWithPermissionCheck()
                    2 -> openDocumentsWithPermissionCheck()
                }
            }
            builder.show()
        }
    }

    override fun showError(show: Boolean) {

    }

    /**
     * All three openers need write-storage permission. Whatever they return arrives in
     * onActivityResult.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openCamera() {
        easyImage.openCameraForImage(this)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        easyImage.openGallery(this)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openDocuments() {
        easyImage.openDocuments(this)
    }

}
