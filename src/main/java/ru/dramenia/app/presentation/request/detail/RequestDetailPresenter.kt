/*
 * Presenter for a read-only request detail screen. On first attach it loads the request by id, and
 * refresh() repeats the load with forceRefresh set. Each request group becomes a GroupDynamicField
 * of display-only DetailDynamicField rows. The first group is headed by company rows and the last
 * group ends with a status row. The result is wrapped with the request type name as title and sent
 * to the view. The spinner is toggled around the load, errors go through errorHandler to
 * messageNotifier, and the subscription is tied to the presenter's life via untilDestroy.
 */
package ru.dramenia.app.presentation.request.detail

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.BoolDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DetailDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.request.RequestInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class RequestDetailPresenter
@Inject constructor(
        initParams: InitParams,
        private val requestInteractor: RequestInteractor,
        private val router: AppRouter,
        private val errorHandler: ErrorHandler,
        private val messageNotifier: SystemMessageNotifier,
        private val attachmentClickDelegate: AttachmentClickDelegate,
        private val stringConfig : StringConfig
) : BasePresenter<RequestDetailView>() {

    // Fixed at construction; both the first load and every refresh fetch this same id.
    private val requestId = initParams.requestId

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Passes forceRefresh false, while refresh() passes true; what the flag changes is decided
        // inside RequestInteractor.
        loadRequest(false)
    }

    fun refresh() {
        loadRequest(true)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment, true)
    }

    // doOnSubscribe shows the spinner before the request starts, and doAfterTerminate hides it
    // after either success or error, so it never stays on after a failure.
    private fun loadRequest(forceRefresh: Boolean) {
        requestInteractor.getRequest(requestId, forceRefresh)
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe({ request ->

                    val requestTitle = request.type?.name

                    // One entry per request group, in the groups' original order.
                    val fieldGroups = arrayListOf<GroupDynamicField>()

                    request.groups.forEachIndexed { groupIndex, group ->

                        val fields = arrayListOf<DynamicField<*>>()

                        // Company info heads the first group
                        if (groupIndex == 0) {
                            // Added only when a company is present: a name row carrying the
                            // logotype, then an address row.
                            request.company?.let {
                                fields.add(DetailDynamicField(stringConfig.getString("tab_company"), it.name, it.logotype))
                                fields.add(DetailDynamicField(stringConfig.getString("label_adress"), it.address))
                            }
                        }

                        // Each field kind is turned into a plain text row; the kind decides the
                        // formatting and whether an empty value gets a row at all.
                        group.fields.forEach { field -> run {
                            when (field) {
                                is BoolDynamicField -> {
                                    // Booleans are shown as the configured yes or no labels, never
                                    // as true or false.
                                    val fieldValue = if (field.value) stringConfig.getString("label_yes") else stringConfig.getString("label_no")
                                    fields.add(DetailDynamicField(field.name, fieldValue))
                                }
                                is AttachmentsDynamicField -> {
                                    val value = field.value
                                    // An empty attachment list produces no row.
                                    if (value.isNotEmpty())
                                        fields.add(DetailDynamicField(field.name, attachments = value))
                                }
                                is TimeDynamicField -> field.value?.let { fields.add(DetailDynamicField(field.name, it.asTimeString())) }
                                is DateDynamicField -> field.value?.let { fields.add(DetailDynamicField(field.name, it.asDateString())) }
                                is DateTimeDynamicField -> field.value?.let {
                                    fields.add(DetailDynamicField(field.name, it.asDateTimeString()))
                                }
                                else -> field.value.let { value ->
                                    when (value) {
                                        // Other kinds keep their row when null and show an empty
                                        // string, whereas null time, date and date-time values
                                        // above drop the row entirely.
                                        null -> fields.add(DetailDynamicField(field.name, ""))
                                        else -> fields.add(DetailDynamicField(field.name, value.toString()))
                                    }
                                }

                            }
                        }
                        }

                        // Status closes the last group
                        if (groupIndex == request.groups.lastIndex) {
                            // With a single group, that group gets the company rows first and the
                            // status row last; with no groups, neither company nor status is
                            // shown.
                            fields.add(DetailDynamicField(stringConfig.getString("label_status"), request.status?.name))
                        }

                        fieldGroups.add(GroupDynamicField(group.name, fields))
                    }

                    // The title is the request type name and may be null when the type is missing.
                    val viewData = DynamicEntityDetailViewData(requestTitle, fieldGroups)

                    viewState.showData(viewData)
                }, { errorHandler.proceed(it) { messageNotifier.send(it) } })
                .untilDestroy()
    }

    // Supplies requestId to the constructor through injection.
    data class InitParams(val requestId: Long)

}
