/*
 * Drives the screen for creating a request from a template of dynamic fields. On first attach, it
 * asks DynamicEntityDelegate to load the template, which the delegate pulls through the source
 * property. Field edits are forwarded unchanged to that delegate, and its done callback sends the
 * filled groups through addRequest. The typeId field is state shared by both paths: a template
 * fetched by key can set it, and the request is sent with it.
 */
package ru.dramenia.app.presentation.request.create

import com.example.easyimage.MediaFile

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
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor
import ru.dramenia.app.model.interactor.request.RequestInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.model.system.message.SystemMessageType
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.dynamicentity.DynamicEntityDelegate
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController

/**
 * Two SystemMessageNotifier parameters are injected: messageNotifier reports the send result and
 * errors here, while systemMessageNotifier is handed only to the delegate.
 */
@InjectViewState
class RequestCreatePresenter @Inject constructor(
  initParams: InitParams,
  private val requestInteractor: RequestInteractor,
  private val dynamicEntityInteractor: DynamicEntityInteractor,
  private val router: AppRouter,
  internal val errorHandler: ErrorHandler,
  internal val messageNotifier: SystemMessageNotifier,
  private val attachmentClickDelegate: AttachmentClickDelegate,
  private val stringConfig: StringConfig,
  private val systemMessageNotifier: SystemMessageNotifier,
  private val eventTracker: EventTracker,
  private val menuController: GlobalMenuController,
  private val authInteractor: AuthInteractor
) : BasePresenter<RequestCreateView>() {

  private val companyId = initParams.companyId

  /**
   * Zero means no type is known yet. In that case source fetches the template by key and fills
   * this in from the template's type, so addRequest and later analytics events see the resolved id
   * only after loading succeeds.
   */
  private var typeId = initParams.typeId
  private val key = initParams.key
  private val parentCompanyId = initParams.parentCompanyId
  private val title = initParams.title
  private val isRootScreen = initParams.isRootScreen

  /**
   * Template lookups use the parent company when one is given: parentCompanyId 5 with companyId 12
   * gives 5, and parentCompanyId 0 gives 12. The request itself is still added under companyId.
   */
  private val requestCompanyId = if (parentCompanyId > 0) parentCompanyId else companyId

  /**
   * Both getters read the delegate on each call rather than holding their own copy of its state.
   */
  val entity: DynamicEntity?
    get() = dynamicEntityDelegate.entity

  val groups: List<GroupDynamicField>
    get() = dynamicEntityDelegate.groups

  /**
   * The listeners are lambdas, so source and addRequest run only when the delegate invokes them,
   * and groups is read at that moment.
   */
  private val dynamicEntityDelegate = DynamicEntityDelegate(
      viewState,
      dynamicEntityInteractor,
      attachmentClickDelegate,
      stringConfig,
      systemMessageNotifier,
      errorHandler,
      onGetSourceListener = { source },
      onDoneClickListener = { addRequest(groups) }
  )

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    loadTemplate()
  }

  /**
   * The delegate is released before the base class tears down.
   */
  override fun onDestroy() {
    dynamicEntityDelegate.onDestroy()
    super.onDestroy()
  }

  fun onMenuClick() {
    authInteractor.invokeWithAuthCheck {
      menuController.open()
    }
  }

  /**
   * Leaving by back reports false for REQUEST_CREATE, while a successful send reports true.
   */
  fun onBackPressed() = router.exitWithResult(RequestCodes.REQUEST_CREATE, false)

  fun onDoneClick(): Unit? {
    // The analytics event is sent on every done click, before the delegate handles it, using
    // whatever typeId holds at that point.
    eventTracker.sendEvent(OpenActionEvent(
        eventName = "Добавление заявки",
        event = "DynamicFields",
        actionId = typeId,
        actionName = title,
        actionKey = key
    ))
    // The delegate's result is returned unchanged.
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
    dynamicEntityDelegate.loadTemplate()
        .untilDestroy()
  }

  // A template fetched by key also provides the request type id used when sending
  private val source: Single<DynamicEntity>
    get() {
      // A positive typeId selects the template directly; otherwise the key is used and the type id
      // is taken from the returned template.
      return if (typeId > 0) {
        requestInteractor.getTemplate(requestCompanyId, typeId)
      } else {
        requestInteractor.getTemplate(requestCompanyId, key).doOnSuccess { request ->
          request.type?.let { typeId = it.id }
        }
      }.map {
        // Only the name and groups carry over; the new entity gets id 0 and null for its other
        // fields.
        DynamicEntity(0L, it.name, null, null, null, null, it.groups)
      }
    }

  private fun addRequest(groups: List<GroupDynamicField>) {
    // The loading indicator is shown when the call starts and hidden after it either succeeds or
    // fails.
    requestInteractor.addRequest(companyId, typeId, groups)
        .doOnSubscribe { viewState.showLoading(true) }
        .doAfterTerminate { viewState.showLoading(false) }
        .subscribe(
            {
              messageNotifier.send(stringConfig.getString("label_appointment_send"), SystemMessageType.SNACK)
              // As the root screen it stays open after the success message; otherwise it closes
              // and reports true for REQUEST_CREATE.
              if (!isRootScreen) {
                router.exitWithResult(RequestCodes.REQUEST_CREATE, true)
              }
            },
            { error ->
              errorHandler.proceed(error) { messageNotifier.send(it) }
            }
        ).untilDestroy()
  }

  /**
   * companyId and title have no defaults and may be null; leaving typeId at 0 makes the template
   * be fetched by key.
   */
  data class InitParams(
    val companyId: Long?,
    val typeId: Long = 0L,
    val key: String? = null,
    val parentCompanyId: Long = 0L,
    val title: String?,
    val isRootScreen: Boolean = false
  )
}
