/*
 * Drives a two-step phone login: a code is requested for the entered phone number, and then the
 * phone and code are sent together to authorize. inputMode decides which step onSendClick runs,
 * and it moves to CODE only after identify succeeds. The view callbacks keep phoneValue, codeValue
 * and maskFilled current before any send. Both network calls show progress while they run and
 * route failures through errorHandler to the field of the current step. They are bound to the
 * presenter's lifetime with untilDestroy.
 */
package ru.dramenia.app.presentation.auth

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.profile.edit.ProfileEditStartParams

@InjectViewState
class AuthPresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    internal val errorHandler: ErrorHandler,
    private val router: AppRouter,
    private val eventTracker: EventTracker,
    private val globalConfig: GlobalConfig,
    private val stringConfig: StringConfig
): BasePresenter<AuthView>() {

    /**
     * Starts in PHONE, switches to CODE after a successful sendCode, and goes back to PHONE
     * through onPhoneClick.
     */
    private var inputMode = InputMode.PHONE

    private var maskFilled: Boolean = false
    private var phoneValue = ""
    private var codeValue = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Авторизация"))
    }

    fun onPhoneChanged(maskFilled: Boolean, extractedValue: String) {
        this.maskFilled = maskFilled
        // Only the plus sign is removed before trimming, for example "+79991234567" becomes
        // "79991234567".
        phoneValue = extractedValue.replace("+", "").trim()
    }

    fun onCodeChanged(value: String) {
        codeValue = value
    }

    /**
     * Runs before both steps, so even in CODE mode an unfilled phone mask blocks sending and the
     * error goes to the phone field (type 0).
     */
    fun onMaskChecked(): Boolean {
        var isMaskChecked = true

        // Проверяем маску
        if (!maskFilled) {
            viewState.showInvalidCodeMessage(InputMode.PHONE.ordinal, stringConfig.getString("label_invalid_number"))
            isMaskChecked = false
        }
        return isMaskChecked
    }

    fun onSendClick() {
        if (!onMaskChecked()) return

        when (inputMode) {
            InputMode.PHONE -> {
                sendCode()
            }
            InputMode.CODE -> {
                authorize()
            }
        }
    }

    fun onPhoneClick() {
        inputMode = InputMode.PHONE
        viewState.showPhoneInput()
    }

    fun openDemoScreen() {
        globalConfig.isFirstOpen = true
        router.navigateTo("demo screen")
    }

    fun onPrivacyPolicyClick() {
        router.navigateTo("privacy policy screen")
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun sendCode() {
        val disposable = authInteractor.identify(phoneValue)
            .doOnSubscribe {
                viewState.showProgress(true)
            }.doAfterTerminate {
                viewState.showProgress(false)
            }.subscribe({
                // Only a successful identify unlocks the code step.
                inputMode = InputMode.CODE
                viewState.showCodeInput()
            },{
                errorHandler.proceed(it) { msg ->
                    viewState.showInvalidCodeMessage(InputMode.PHONE.ordinal, msg)
                }
            })
        untilDestroy(disposable)
    }

    private fun authorize() {
        val disposable = authInteractor.authorize(phoneValue, codeValue)
            .doOnSubscribe {
                viewState.showProgress(true)
            }.doAfterTerminate {
                viewState.showProgress(false)
            }.subscribe({
                // newRootScreen replaces the stack, so going back cannot return to login; a
                // profile that still needs filling opens the editor instead of home.
                if (authInteractor.getNeedFillProfile()) {
                    router.newRootScreen("profile edit screen", ProfileEditStartParams(true))
                } else {
                    router.newRootScreen("home screen")
                }
            },{
                // The error is shown on the code field (type 1).
                errorHandler.proceed(it) { msg ->
                    viewState.showInvalidCodeMessage(InputMode.CODE.ordinal, msg)
                }
            })
        untilDestroy(disposable)
    }

    /**
     * The ordinals are sent to the view as the field type: PHONE is 0 and CODE is 1.
     */
    private enum class InputMode {
        PHONE,
        CODE
    }
}
