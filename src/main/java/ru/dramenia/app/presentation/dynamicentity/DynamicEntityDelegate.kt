/*
 * Loads a dynamic entity from the injected source and keeps the editing view in sync with it.
 * Optionally prefills steppers and date/time fields with defaults, then turns every click or value
 * change into a write on the matching field, looked up by id, followed by a redraw through
 * showTemplate. Picked files become placeholder attachments that are uploaded in the background.
 * Each placeholder is found again by its localId when its upload succeeds or fails. Required-field
 * checks set showError flags that both the view and onDoneClick rely on.
 */
package ru.dramenia.app.presentation.dynamicentity

import android.webkit.MimeTypeMap

import com.example.easyimage.MediaFile

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.IntStepperDynamicField
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingView
import ru.dramenia.app.presentation.global.ErrorHandler

/**
 * onGetSourceListener supplies the entity on every load, and onDoneClickListener, when given,
 * receives the groups once validation passes.
 */
class DynamicEntityDelegate @Inject constructor(
    private val viewState: DynamicEntityEditingView,
    private val dynamicEntityInteractor: DynamicEntityInteractor,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val stringConfig: StringConfig,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val onGetSourceListener: () -> Single<DynamicEntity>,
    private val onDoneClickListener: ((List<GroupDynamicField>) -> Unit)? = null
) {

    companion object {
        private const val DEFAULT_TIME_HOUR_VALUE = 12
        private const val DEFAULT_TIME_MINUTE_VALUE = 0
        private const val DEFAULT_TIME_SECOND_VALUE = 0

        private const val MIN_INT_VALUE = 1
    }

    /**
     * Assigned on each successful load and used for the title in showData.
     */
    var entity: DynamicEntity? = null

    /**
     * Lazy, so it is built once, on first access, from whatever entity holds at that moment. Later
     * assignments to entity do not rebuild it, and it stays empty if first read before a load.
     * Each group is wrapped in a GroupDynamicField with its name and fields.
     */
    val groups by lazy {
        entity?.groups?.flatMap {
            listOf(
                GroupDynamicField(
                    it.name,
                    it.fields
                )
            )
        } ?: emptyList()
    }

    /**
     * Flat list of all fields across groups. Every id lookup below searches this list.
     */
    val fields by lazy {
        groups.flatMap { it.fields }
    }

    /**
     * Set by onAddAttachmentClick and read once by onAttachmentsSelected, which clears it.
     */
    private var selectedAttachmentsField: AttachmentsDynamicField? = null

    /**
     * incrementAndGet makes local ids start at 1 and never repeat within this delegate.
     */
    private val attachmentIdAtomic = AtomicLong()
    /**
     * Upload subscriptions keyed by attachment localId. A retry stores its new subscription under
     * the same key.
     */
    private val attachmentDisposables: ConcurrentHashMap<Long, Disposable> = ConcurrentHashMap()

    fun onFirstViewAttach() {
        loadTemplate()
    }

    /**
     * Cancels pending uploads so their callbacks stop redrawing a destroyed view.
     */
    fun onDestroy() {
        for (attachmentDisposable in attachmentDisposables.values) {
            attachmentDisposable.dispose()
        }
    }

    private val defaultDateTimeValue: Date

    /**
     * Example: at 15:30 on March 3 this gives March 4, 12:00:00. Milliseconds are not reset and
     * keep the current value.
     */
    init {
        // Tomorrow at the default time of day
        val nextDay = Calendar.getInstance()
        nextDay.add(Calendar.DAY_OF_YEAR, 1)
        nextDay[Calendar.HOUR_OF_DAY] = DEFAULT_TIME_HOUR_VALUE
        nextDay[Calendar.MINUTE] = DEFAULT_TIME_MINUTE_VALUE
        nextDay[Calendar.SECOND] = DEFAULT_TIME_SECOND_VALUE
        defaultDateTimeValue = nextDay.time
    }

    /**
     * Returns the subscription's Disposable, which onFirstViewAttach does not keep.
     */
    fun loadTemplate(prefillFields: Boolean = true) =
        onGetSourceListener.invoke().subscribe({
            entity = it

            if (prefillFields) {
                // Steppers start at MIN_INT_VALUE (1), and every date, time and date-time field
                // starts at the shared default.
                fields.forEach { field ->
                    when (field) {
                        is IntStepperDynamicField -> field.setValue(MIN_INT_VALUE)
                        is DateDynamicField -> field.setValue(defaultDateTimeValue)
                        is TimeDynamicField -> field.setValue(defaultDateTimeValue)
                        is DateTimeDynamicField -> field.setValue(defaultDateTimeValue)
                        else -> {}
                    }
                }
            }

            showData()
            viewState.showError(false)
        }, {
            // The handler turns the error into a message for the notifier, and the view switches
            // to its error state.
            errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
            viewState.showError(true)
        })

    fun onAttachmentsSelected(files: Array<out MediaFile>) {
        // A missing pending field yields 0, and any id not above 0 drops the whole selection.
        // Clearing the field first means a repeated delivery is ignored.
        val fieldId = selectedAttachmentsField?.id ?: 0
        selectedAttachmentsField = null
        if (fieldId > 0) {
            files.forEach {
                val nameWithoutExtension = it.file.nameWithoutExtension
                val extension = it.file.extension
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension)
                // For example, "jpg" maps to an image type and becomes ImageAttachment. "pdf", or
                // an extension the map does not know (null), becomes FileAttachment with the name
                // and extension.
                val attachmentType = if (mimeType != null && mimeType.startsWith("image")) {
                    ImageAttachment
                } else {
                    FileAttachment(nameWithoutExtension, extension)
                }
                val attachment = Attachment(
                    0, null, 0.0, null, attachmentType, "", 0
                )
                // The localId lets the upload callbacks and the remove handler find this
                // placeholder later, because the server id is still 0.
                attachment.localId = attachmentIdAtomic.incrementAndGet()
                attachment.localFile = it.file
                attachment.uploading = true
                // Appends the placeholder to the field's current list before the upload starts, so
                // it shows right away in the uploading state.
                setFieldValueById(
                    fieldId, (getFieldById(fieldId) as? AttachmentsDynamicField)
                        ?.value
                        ?.let { attachmentsList ->
                            attachmentsList + attachment
                        }
                )
                uploadAttachment(fieldId, attachment)
            }
            showData()
        }
    }

    fun onAttachmentClick(
        field: AttachmentsDynamicField,
        attachment: Attachment
    ) {
        attachmentClickDelegate.onAttachmentClick(attachment)
    }

    fun onAddAttachmentClick(field: AttachmentsDynamicField) {
        selectedAttachmentsField = field
        viewState.showAttachmentPicker()
    }

    /**
     * Disposing first stops the upload. A late success would not find the removed localId anyway,
     * so its index would be -1.
     */
    fun onRemoveAttachmentClick(
        field: AttachmentsDynamicField,
        attachment: Attachment
    ) {
        val fieldId = field.id
        attachmentDisposables[attachment.localId]?.dispose()
        (getFieldById(fieldId) as? AttachmentsDynamicField)?.apply {
            setValue(value!!.toMutableList().apply {
                remove(attachment)
            })
        }
        showData()
    }

    fun onRetryAttachmentClick(
        field: AttachmentsDynamicField,
        attachment: Attachment
    ) {
        // Clears the failed state and redraws before uploading the same placeholder again.
        attachment.error = false
        attachment.uploading = true
        showData()
        uploadAttachment(field.id, attachment)
    }

    /**
     * Date picker first, then time picker. The picked day is set to 12:00:00 and then given the
     * chosen hour and minute. Example: picking March 10 and then 09:15 stores March 10, 09:15:00.
     */
    fun onDateTimeSelectionClick(field: DateTimeDynamicField) {
        val fieldId = field.id
        val date = (getFieldValueById(fieldId) as? Date) ?: defaultDateTimeValue
        viewState.showDatePicker(date) { year, month, dayOfMonth ->
            val dateCal = Calendar.getInstance()
            dateCal.time = date
            dateCal[Calendar.YEAR] = year
            dateCal[Calendar.MONTH] = month
            dateCal[Calendar.DAY_OF_MONTH] = dayOfMonth
            dateCal[Calendar.HOUR_OF_DAY] = DEFAULT_TIME_HOUR_VALUE
            dateCal[Calendar.MINUTE] = DEFAULT_TIME_MINUTE_VALUE
            dateCal[Calendar.SECOND] = DEFAULT_TIME_SECOND_VALUE
            val now = dateCal.time

            // The time picker opens at the field's previous value, not at the day just picked.
            viewState.showTimePicker(date) { hour, minute ->
                val timeCal = Calendar.getInstance()
                timeCal.time = now
                timeCal[Calendar.HOUR_OF_DAY] = hour
                timeCal[Calendar.MINUTE] = minute

                val selectedDate = timeCal.time
                setFieldValueById(fieldId, selectedDate)
                showData()
            }
        }
    }

    /**
     * Only year, month and day change, so the previous time of day is kept.
     */
    fun onDateSelectionClick(field: DateDynamicField) {
        val fieldId = field.id
        val date: Date = (getFieldValueById(fieldId) as? Date) ?: defaultDateTimeValue
        viewState.showDatePicker(date) { year, month, dayOfMonth ->
            val dateCal = Calendar.getInstance()
            dateCal.time = date
            dateCal[Calendar.YEAR] = year
            dateCal[Calendar.MONTH] = month
            dateCal[Calendar.DAY_OF_MONTH] = dayOfMonth

            val selectedDate = dateCal.time
            setFieldValueById(fieldId, selectedDate)
            showData()
        }
    }

    /**
     * Only hour and minute change, so the previous date and seconds are kept.
     */
    fun onTimeSelectionClick(field: TimeDynamicField) {
        val fieldId = field.id
        val date = (getFieldValueById(fieldId) as? Date) ?: defaultDateTimeValue

        viewState.showTimePicker(date) { hour, minute ->
            val timeCal = Calendar.getInstance()
            timeCal.time = date
            timeCal[Calendar.HOUR_OF_DAY] = hour
            timeCal[Calendar.MINUTE] = minute

            val selectedDate = timeCal.time
            setFieldValueById(fieldId, selectedDate)
            showData()
        }
    }

    /**
     * onValueChanged does not redraw, so the selector path adds the redraw itself.
     */
    fun onSelectorItemChanged(field: SelectorDynamicField, value: String?) {
        onValueChanged(field, value)
        showData()
    }

    /**
     * Rewrites the field found by id and recomputes its error flag. Only required fields can show
     * an error here.
     */
    fun onValueChanged(field: DynamicField<*>, value: Any?) {
        getFieldById(field.id)?.apply {
            setValue(value)
            showError = required && checkForEmpty(field)
        }
    }

    /**
     * Falls back to defaultValue when no Int is set. Example: a current value of 1 gives 0, which
     * is below MIN_INT_VALUE, so nothing changes.
     */
    fun onDecreaseClick(field: IntStepperDynamicField) {
        val fieldId = field.id
        val value = ((getFieldValueById(fieldId) as? Int) ?: field.defaultValue) - 1
        if (value < MIN_INT_VALUE) {
            return
        }
        setFieldValueById(fieldId, value)
        showData()
    }

    /**
     * No upper bound is applied.
     */
    fun onIncreaseClick(field: IntStepperDynamicField) {
        val fieldId = field.id
        val value = ((getFieldValueById(fieldId) as? Int) ?: field.defaultValue) + 1
        setFieldValueById(fieldId, value)
        showData()
    }

    /**
     * On failure the redraw shows the error flags just set, and a message asks the user to check
     * the input.
     */
    fun onDoneClick() =
        if (checkForEmpties()) {
            showData()
            systemMessageNotifier.send(stringConfig.getString("label_check_input_data"))
        } else {
            onDoneClickListener?.invoke(groups)
        }

    /**
     * Only required fields get their flag recomputed, but the result looks at every field's flag.
     */
    fun checkForEmpties(): Boolean {
        fields.filter { it.required }
            .forEach {
                it.showError = checkForEmpty(it)
            }
        return fields.any { it.showError }
    }

    /**
     * An attachments field counts as empty when its value is null or an empty collection. Any
     * other field counts as empty when its value is null or prints blank, such as "" or "  ". The
     * number 0 does not count as empty.
     */
    fun checkForEmpty(field: DynamicField<*>): Boolean {
        return if (field is AttachmentsDynamicField) {
            (field.value as? Collection<*>)?.isNotEmpty() != true
        } else {
            field.value == null || field.value.toString().isBlank()
        }
    }

    /**
     * Does nothing when the attachment has no local file.
     */
    fun uploadAttachment(fieldId: Long, attachment: Attachment) {
        attachment.localFile?.let { file ->
            attachmentDisposables[attachment.localId] =
                dynamicEntityInteractor.uploadFile(file)
                    .subscribe({ uploadedAttachment ->
                        (getFieldById(fieldId) as? AttachmentsDynamicField)?.let {
                            // The placeholder is found by localId and replaced at the same index
                            // by the server's attachment. The server's attachment gets the
                            // placeholder's local file. If the placeholder was removed meanwhile
                            // (index -1), the list is left alone.
                            val index = it.value!!.indexOfFirst {
                                it.localId == attachment.localId
                            }
                            if (index >= 0) {
                                it.setValue(it.value!!.toMutableList().apply {
                                    uploadedAttachment.localFile = attachment.localFile
                                    set(index, uploadedAttachment)
                                })
                            }
                        }
                        showData()
                    }, {
                        (getFieldById(fieldId) as? AttachmentsDynamicField)?.apply {
                            // On failure the placeholder stays in the list but is marked failed,
                            // so the view can offer a retry.
                            value!!.find { it.localId == attachment.localId }?.apply {
                                uploading = false
                                error = true
                            }
                        }
                        showData()
                    })
        }
    }

    /**
     * Returns null when no field has the id. The two helpers below use first, which throws
     * NoSuchElementException instead.
     */
    private fun getFieldById(fieldId: Long): DynamicField<*>? {
        return fields.firstOrNull { it.id == fieldId }
    }

    private fun getFieldValueById(fieldId: Long) =
        fields.first { it.id == fieldId }.value

    private fun setFieldValueById(fieldId: Long, value: Any?) {
        fields.first { it.id == fieldId }.setValue(value)
    }

    /**
     * Passes a null title until an entity has loaded.
     */
    private fun showData() {
        viewState.showTemplate(groups, entity?.name)
    }
}
