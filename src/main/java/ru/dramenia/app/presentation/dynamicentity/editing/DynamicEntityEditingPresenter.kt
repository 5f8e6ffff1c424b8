/*
 * Drives a screen for filling in an entity's dynamic fields and saving them. Field state, template
 * loading and most input handling live in DynamicEntityDelegate. On first attach the delegate
 * loads a template from the source that getSource picks. When the delegate fires its save
 * callback, editEntity runs the Completable from getEditingMethod and exits with a true result on
 * success. Both selectors test entityLinkId first, then entityId, then fall back to the key or to
 * the loaded entity, so the same InitParams decide what is read and whether it is updated or
 * created.
 */
package ru.dramenia.app.presentation.dynamicentity.editing

import com.example.easyimage.MediaFile

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.attachment.Attachment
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
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.dynamicentity.DynamicEntityDelegate
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class DynamicEntityEditingPresenter @Inject constructor(
        initParams: InitParams,
        private val dynamicEntityInteractor: DynamicEntityInteractor,
        private val errorHandler: ErrorHandler,
        private val messageNotifier: SystemMessageNotifier,
        private val router: AppRouter,
        private val attachmentClickDelegate: AttachmentClickDelegate,
        private val stringConfig: StringConfig,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val eventTracker: EventTracker
) : BasePresenter<DynamicEntityEditingView>() {

    data class InitParams(
            val entityLinkId: Long,
            val entityId: Long,
            val key: String?
    )

    // The save callback ignores its argument and uses the delegate's current groups
    private val dynamicEntityDelegate = DynamicEntityDelegate(
            viewState,
            dynamicEntityInteractor,
            attachmentClickDelegate,
            stringConfig,
            systemMessageNotifier,
            errorHandler,
            { getSource() },
            { editEntity(groups) }
    )

    /**
     * A value of 0 means the id was not given; the branches below test for greater than 0, so
     * negative ids also count as absent.
     */
    private val entityLinkId = initParams.entityLinkId
    private val entityId = initParams.entityId
    private val key = initParams.key

    /**
     * Reads the delegate on every access, so it stays null until the delegate has loaded an
     * entity.
     */
    val entity: DynamicEntity?
        get() = dynamicEntityDelegate.entity

    /**
     * Also read live from the delegate; the save callback passes this current list rather than the
     * argument it receives.
     */
    val groups: List<GroupDynamicField>
        get() = dynamicEntityDelegate.groups

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTemplate()
    }

    override fun onDestroy() {
        dynamicEntityDelegate.onDestroy()
        super.onDestroy()
    }

    fun onBackPressed() {
        // Leaves the screen with a false result, so the caller learns that nothing was saved.
        router.exitWithResult(RequestCodes.DYNAMIC_ENTITY_EDITING, false)
    }

    fun onDoneClick(): Unit? {
        // Tracked before saving; actionId falls back to 0 and actionName to null while no entity
        // is loaded.
        eventTracker.sendEvent(OpenActionEvent(
            eventName = "Добавление динамической сущности",
            event = "DynamicFields",
            actionId = entity?.id ?: 0L,
            actionName = entity?.name,
            actionKey = key
        ))
        // Validation and saving belong to the delegate; the save reaches editEntity only through
        // the callback given to the delegate.
        return dynamicEntityDelegate.onDoneClick()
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

    private fun loadTemplate() {
        // The flag is true only when no entityLinkId was given.
        dynamicEntityDelegate
                .loadTemplate(entityLinkId == 0L)
                .untilDestroy()
    }

    /**
     * Precedence example: entityLinkId 5 with entityId 7 reads getByUser(5); entityLinkId 0 with
     * entityId 7 reads get(7); both 0 reads by key.
     */
    private fun getSource(): Single<DynamicEntity> = when {
        entityLinkId > 0L -> dynamicEntityInteractor.getByUser(entityLinkId)
        entityId > 0L -> dynamicEntityInteractor.get(entityId)
        else -> dynamicEntityInteractor.get(key)
    }

    private fun editEntity(groups: List<GroupDynamicField>) {
        // The loading indicator turns on at subscription and off after success or error, and
        // untilDestroy ties the request to the presenter's lifetime.
        getEditingMethod(groups)
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe(
                        {
                            // Exits with a true result only after the save completes.
                            router.exitWithResult(RequestCodes.DYNAMIC_ENTITY_EDITING, true)
                        },
                        {
                            // Errors become a message sent to the user, and the screen stays open
                            // for another try.
                            errorHandler.proceed(it) { message ->
                                messageNotifier.send(message)
                            }
                        }
                )
                .untilDestroy()
    }

    /**
     * Uses the same order as getSource: a link id updates an existing record, an entity id creates
     * one, and with neither the loaded entity's id is used to create.
     */
    private fun getEditingMethod(groups: List<GroupDynamicField>): Completable = when {
        entityLinkId > 0L -> dynamicEntityInteractor.update(entityLinkId, groups)
        entityId > 0L -> dynamicEntityInteractor.create(entityId, groups)
        // This branch is reached only when both ids are absent, meaning the entity was loaded by
        // key; if loading has not finished, the next branch fails the save.
        entity != null -> dynamicEntityInteractor.create(entity?.id ?: 0L, groups)
        else -> Completable.error(Throwable())
    }

}
