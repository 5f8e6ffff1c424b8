/*
 * Builds the screen for creating a request from a template of dynamic fields and forwards user
 * actions to RequestCreatePresenter, which answers through the RequestCreateView methods. Start
 * parameters travel in the fragment arguments, are read back by property getters and reach the
 * presenter through a Toothpick module in providePresenter. The adapter's callbacks carry field
 * edits, picker requests and attachment actions to the presenter, and the presenter in turn asks
 * this fragment to show date, time and attachment pickers. Attachment picks go through EasyImage
 * after a storage permission check, and the picked files come back in onActivityResult, which
 * passes them to the presenter.
 */
package ru.dramenia.app.ui.request.create

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.easyimage.DefaultCallback
import com.example.easyimage.EasyImage
import com.example.easyimage.MediaFile
import com.example.easyimage.MediaSource
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_request_create.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.request.create.RequestCreatePresenter
import ru.dramenia.app.presentation.request.create.RequestCreateStartParams
import ru.dramenia.app.presentation.request.create.RequestCreateView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityEditingAdapter
import ru.dramenia.app.ui.main.MainActivity

import toothpick.Toothpick
import toothpick.config.Module

@RuntimePermissions
class RequestCreateFragment : BaseFragment(), RequestCreateView {

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_TYPE_ID = "arg_type_id"
        private const val ARG_KEY = "arg_key"
        private const val ARG_PARENT_COMPANY_ID = "arg_parent_company_id"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        private const val DATE_PICKER_DIALOG_TAG = "DatePickerDialog"
        private const val TIME_PICKER_DIALOG_TAG = "TimePickerDialog"

        /**
         * Optional ids are put only when non-null, so a missing companyId or parentCompanyId
         * leaves its key absent and the getters below read it back as 0.
         */
        fun newInstance(startParams: RequestCreateStartParams): RequestCreateFragment {
            val fragment = RequestCreateFragment()

            val args = Bundle()
            args.putString(ARG_TITLE, startParams.title)
            startParams.companyId?.let { args.putLong(ARG_COMPANY_ID, it) }
            args.putLong(ARG_TYPE_ID, startParams.typeId)
            args.putString(ARG_KEY, startParams.key)
            startParams.parentCompanyId?.let { args.putLong(ARG_PARENT_COMPANY_ID, it) }
            args.putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)


            fragment.arguments = args
            return fragment
        }
    }

    private val title: String? get() = arguments?.getString(ARG_TITLE)
    /**
     * Bundle.getLong gives 0 for an absent key, so 0 stands for no company here; for example a
     * null companyId in the start params reaches providePresenter as 0 and is turned back into
     * null there.
     */
    private val companyId: Long get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0
    private val typeId: Long get() = arguments?.getLong(ARG_TYPE_ID) ?: 0
    private val key: String? get() = arguments?.getString(ARG_KEY)
    /**
     * Unlike companyId, an absent parent id reaches the presenter as 0, not null.
     */
    private val parentCompanyId: Long get() = arguments?.getLong(ARG_PARENT_COMPANY_ID) ?: 0
    private val isRootScreen: Boolean get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: RequestCreatePresenter

    override val layoutRes = R.layout.fragment_request_create

    /**
     * Built lazily and kept for the fragment's life, so the same instance that opens the camera,
     * gallery or documents also handles the result in onActivityResult; multiple picks are allowed
     * and images are not copied to the public gallery.
     */
    private val easyImage: EasyImage by lazy {
        EasyImage.Builder(requireContext())
                .setCopyImagesToPublicGalleryFolder(false)
                .allowMultiple(true)
                .build()
    }

    /**
     * Opens request_create_scope as a child of main_activity_scope, binds InitParams built from
     * the arguments, and takes the presenter from that scope.
     */
    @ProvidePresenter
    fun providePresenter(): RequestCreatePresenter {
        val mainScope = Toothpick.openScopes("main_activity_scope", "request_create_scope")
        mainScope.installModules(object : Module() {
            init {
                // A company id of 0 means that no company was passed
                bind(RequestCreatePresenter.InitParams::class.java).toInstance(RequestCreatePresenter.InitParams(
                        if (companyId != 0L) companyId else null,
                        typeId,
                        key,
                        parentCompanyId,
                        title,
                        isRootScreen))
            }
        })
        val presenter = mainScope.getInstance(RequestCreatePresenter::class.java)
        // Closing the child scope once the presenter exists drops the bound InitParams, so a later
        // call opens a fresh scope and installs the current arguments.
        Toothpick.closeScope("request_create_scope")
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected from the activity scope before super.onCreate, so mainScreenConfig
        // is set before onActivityCreated reads it.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A root screen shows the menu icon only when the drawer is enabled and otherwise sets no
        // navigation listener; any other screen shows a back arrow that goes to the presenter.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000", {
                    presenter.onMenuClick()
                })
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000", {
                presenter.onBackPressed()
            })
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /**
     * Created lazily on first access; requireContext throws if the fragment is not attached at
     * that moment. Each lambda forwards one kind of field event (done, increase and decrease,
     * value and selector changes, pickers, attachment actions) to the matching presenter method.
     */
    private val adapter: DynamicEntityEditingAdapter by lazy {
        DynamicEntityEditingAdapter(requireContext(),
                { presenter.onDoneClick() },
                { presenter.onIncreaseClick(it) },
                { presenter.onDecreaseClick(it) },
                { field: DynamicField<*>, v: Any? -> presenter.onValueChanged(field, v) },
                { field: SelectorDynamicField, v: String? -> presenter.onSelectorItemChanged(field, v) },
                { presenter.onDateSelectionClick(it) },
                { presenter.onTimeSelectionClick(it) },
                { presenter.onDateTimeSelectionClick(it) },
                { presenter.onAddAttachmentClick(it) },
                { field: AttachmentsDynamicField, v: Attachment -> presenter.onRemoveAttachmentClick(field, v) },
                { field: AttachmentsDynamicField, v: Attachment -> presenter.onRetryAttachmentClick(field, v) },
                { field, v -> presenter.onAttachmentClick(field, v) }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity is cast to MainActivity, so this fragment must be hosted by it; an empty
        // pick is dropped and nothing reaches the presenter.
        easyImage.handleActivityResult(requestCode, resultCode, data, activity as MainActivity, object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                if (imageFiles.isNotEmpty()) {
                    presenter.onAttachmentsSelected(imageFiles)
                }
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {

            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher helper for this class, which runs the
        // pending openCamera, openGallery or openDocuments once the permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showTemplate(fields: List<DynamicField<*>>, title: String?) {
        appBar.setTitle(title)
        adapter.setData(fields)
    }

    override fun showError(show: Boolean) {

    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun showDatePicker(selectedDate: Date, callback: (year: Int, month: Int, day: Int) -> Unit) {
        // The pickers are shown through the activity's supportFragmentManager because these dialogs take
        // that manager; if the fragment is detached, nothing is shown.
        activity?.supportFragmentManager?.let {
            // The dialog opens on the selected date; Calendar.MONTH is zero-based, so 15 March
            // gives month 2, and the callback receives the dialog's year, month and day in that
            // same form.
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            val datePickerDialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, month, day ->
                callback.invoke(year, month, day)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            datePickerDialog.setAccentColor(requireContext().getAccentColor())
            datePickerDialog.show(it, DATE_PICKER_DIALOG_TAG)
        }
    }

    override fun showTimePicker(selectedTime: Date, callback: (hour: Int, minute: Int) -> Unit) {
        activity?.supportFragmentManager?.let {
            val calendar = Calendar.getInstance()
            calendar.time = selectedTime
            // Opens in 24-hour mode at the hour and minute of selectedTime; the seconds the dialog
            // reports are dropped, so for 14:05:30 the callback gets 14 and 5.
            val timePickerDialog = TimePickerDialog.newInstance(TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, second ->
                callback.invoke(hourOfDay, minute)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            timePickerDialog.show(it, TIME_PICKER_DIALOG_TAG)
        }
    }

    override fun showAttachmentPicker() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            // The order of these items sets the index in the click listener: 0 camera, 1 image, 2
            // file; reordering the strings requires reordering the when branches.
            val items = ArrayAdapter<String>(it, R.layout.layout_dialog_list_item)
            items.addAll(it.getConfigString("image_pick_camera"),
                    it.getConfigString("label_image"),
                    it.getConfigString("label_file"))
            builder.setAdapter(items, DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    // Each choice goes through its permission-checking wrapper, which asks for the
                    // storage permissions if needed before calling the matching open method below.
                    0 -> openCameraWithPermissionCheck()
                    1 -> openGalleryWithPermissionCheck()
                    2 -> openDocumentsWithPermissionCheck()
                }
            })
            builder.show()
        }
    }

    /**
     * Requires both storage permissions and is reached through openCameraWithPermissionCheck from
     * the attachment picker; the captured image comes back to onActivityResult.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openCamera() {
        easyImage.openCameraForImage(this)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openGallery() {
        easyImage.openGallery(this)

    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openDocuments() {
        easyImage.openDocuments(this)
    }

}
