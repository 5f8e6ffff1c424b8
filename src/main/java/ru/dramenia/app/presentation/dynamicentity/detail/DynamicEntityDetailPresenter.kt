/*
 * Loads one dynamic entity for the current user and turns it into read-only screen data. On first
 * attach and on refresh, loadEntity fetches the entity by entityLinkId and toggles the loading
 * indicator around the request. It converts each group's typed fields into DetailDynamicField rows
 * with display text and sends the result to the view in one showData call. Errors go through
 * errorHandler, whose message is passed to messageNotifier. Editing opens another screen and
 * reloads when that screen returns a result, while back and attachment clicks go to the router and
 * attachmentClickDelegate.
 */
package ru.dramenia.app.presentation.dynamicentity.detail

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.BoolDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DetailDynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class DynamicEntityDetailPresenter @Inject constructor(
        initParams: InitParams,
        private val dynamicEntityInteractor: DynamicEntityInteractor,
        private val router: AppRouter,
        private val errorHandler: ErrorHandler,
        private val messageNotifier: SystemMessageNotifier,
        private val attachmentClickDelegate: AttachmentClickDelegate,
        private val stringConfig: StringConfig
) : BasePresenter<DynamicEntityDetailView>() {

    /**
     * This id is fixed for the presenter's lifetime, and every load and the editing screen use it.
     */
    private val entityLinkId: Long = initParams.entityLinkId

    //region :: Moxy lifecycle
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs once per presenter, not on every attach. A view that attaches later gets the
        // last data replayed by the view state instead of a new request.
        loadEntity()
    }
    //endregion


    //region Methods
    fun refresh() {
        // Repeats the full load, including the loading indicator and the field conversion.
        loadEntity()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onEditClick() {
        // The listener is registered before navigating, so a result sent by the editing screen
        // finds it. It removes itself on the first result, ignores the result value, and reloads
        // the entity so the edits appear.
        router.setResultListener(RequestCodes.DYNAMIC_ENTITY_EDITING) { _ ->
            router.removeResultListener(RequestCodes.DYNAMIC_ENTITY_EDITING)
            refresh()
        }
        router.navigateTo("dynamic entity editing", DynamicEntityEditingStartParams(entityLinkId))
    }

    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment, true)
    }
    //endregion


    //region Private methods
    private fun loadEntity() {
        // showLoading(true) runs when the subscription starts, and showLoading(false) runs after
        // it ends with either success or error, so the indicator is cleared on both paths.
        dynamicEntityInteractor.getByUser(entityLinkId)
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe({ entity ->
                    val title = entity.name

                    // Every group is kept, even one whose fields all drop out below, and such a
                    // group yields a GroupDynamicField with an empty field list. For example,
                    // fields [Bool false, empty attachments, Time null, a text field holding null]
                    // become two rows: the label_no string and an empty string.
                    val items = entity.groups.map { group ->
                        val fields = group.fields.map { field ->
                            when (field) {
                                is BoolDynamicField -> {
                                    val value = field.value
                                    // The boolean is shown as the configured string for label_yes
                                    // or label_no, never as true or false.
                                    val text = stringConfig.getString(if (value) "label_yes" else "label_no")
                                    DetailDynamicField(
                                            name = field.name,
                                            value = text
                                    )
                                }

                                is AttachmentsDynamicField -> {
                                    val value = field.value
                                    // An empty attachment list produces null, which filterNotNull
                                    // removes, so the field gets no row at all.
                                    if (value.isEmpty()) {
                                        null
                                    } else {
                                        DetailDynamicField(
                                                name = field.name,
                                                attachments = value
                                        )
                                    }
                                }

                                is TimeDynamicField -> {
                                    // Time, date and date-time fields with no value are dropped
                                    // the same way. A present value is formatted by asTimeString,
                                    // asDateString or asDateTimeString, one for each of the three
                                    // types.
                                    if (field.value == null) {
                                        null
                                    } else {
                                        val text = field.value?.asTimeString()
                                        DetailDynamicField(
                                                name = field.name,
                                                value = text
                                        )
                                    }
                                }

                                is DateDynamicField -> {
                                    if (field.value == null) {
                                        null
                                    } else {
                                        val text = field.value?.asDateString()
                                        DetailDynamicField(
                                                name = field.name,
                                                value = text
                                        )
                                    }
                                }

                                is DateTimeDynamicField -> {
                                    if (field.value == null) {
                                        null
                                    } else {
                                        val text = field.value?.asDateTimeString()
                                        DetailDynamicField(
                                                name = field.name,
                                                value = text
                                        )
                                    }
                                }

                                else -> {
                                    // Any other field type is shown through toString of its value.
                                    // Unlike the branches above, a null value is not dropped but
                                    // shown as an empty string, so the row still appears with its
                                    // name.
                                    val value = field.value?.toString()
                                    if (value != null) {
                                        DetailDynamicField(
                                                name = field.name,
                                                value = value
                                        )
                                    } else {
                                        DetailDynamicField(
                                                name = field.name,
                                                value = ""
                                        )
                                    }
                                }
                            }
                        }.filterNotNull()

                        GroupDynamicField(
                                name = group.name,
                                fields = fields
                        )
                    }


                    val viewData = DynamicEntityDetailViewData(
                            title = title,
                            items = items
                    )

                    // The whole entity is sent in one command. With AddToEndSingleStrategy, a
                    // reattached view gets only this latest data.
                    viewState.showData(viewData)

                }, { error ->
                    errorHandler.proceed(error) { message ->
                        messageNotifier.send(message)
                    }
                })
                .untilDestroy()
    }
    //endregion


    data class InitParams(
            val name: String?,
            val entityLinkId: Long
    )
}
