/*
 * Drives the phone-and-code sign-in screen, turning user input into calls on AuthPresenter and
 * switching the layout when the presenter calls back. onActivityCreated sets up every widget once:
 * config-driven labels, phone formatting, the code mask and the send button. Phone formatting
 * takes one of two paths: an input mask when the configured prefix is "7", or a hand-written
 * TextWatcher for any other prefix. The presenter then calls showCodeInput, showPhoneInput,
 * showInvalidCodeMessage and showProgress, which swap between two ConstraintSets captured during
 * setup. The shared flag isEditPhoneNumberEnabled tells the send button, the confirmation dialog
 * and the progress label whether the screen is on the phone step or the code step.
 */
package ru.dramenia.app.ui.auth

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getStringParam
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.openKeyboard
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.presentation.auth.AuthPresenter
import ru.dramenia.app.presentation.auth.AuthStartParams
import ru.dramenia.app.presentation.auth.AuthView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import toothpick.Toothpick

class AuthFragment : BaseFragment(), AuthView {

    @Inject
    lateinit var globalConfig: GlobalConfig

    override val layoutRes = R.layout.fragment_auth

    @InjectPresenter
    lateinit var presenter: AuthPresenter

    /**
     * Moxy reaches this through the generated binder; the presenter comes from the
     * "main_activity_scope" Toothpick scope rather than being built here.
     */
    @ProvidePresenter
    fun providePresenter(): AuthPresenter = Toothpick
        .openScope("main_activity_scope")
        .getInstance(AuthPresenter::class.java)

    /**
     * False when there are no arguments or the key is absent, and false means a close button is
     * shown.
     */
    private val root: Boolean
        get() = arguments?.getBoolean(ARG_ROOT) ?: false

    /**
     * True while the phone number can still be submitted; it is cleared after a send press and set
     * back by the dialog's change or cancel actions, by the edit icon, and by a phone error.
     */
    private var isEditPhoneNumberEnabled = true

    /**
     * Phone-step constraints are cloned from the live layout and code-step constraints from
     * fragment_auth_second; the show* methods switch between them.
     */
    private val constraintPhone: ConstraintSet = ConstraintSet()
    private val constraintCode: ConstraintSet = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so globalConfig is already set when the base
        // class's creation logic runs.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        context?.let {
            requireView().findViewById<TextInputLayout>(R.id.authPhoneInputLayout).apply {
                setAccentColor(it)
                hint = context.getConfigString("placeholder_auth_phone")
            }
            requireView().findViewById<TextInputLayout>(R.id.authCodeInputLayout).apply {
                setAccentColor(it)
                hint = context.getConfigString("placeholder_auth_code")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.authSendCode).apply {
            backgroundTintList = ColorStateList.valueOf(context.getAccentColor())
        }

        if (!root) {
            requireView().findViewById<TextView>(R.id.authExit).text = requireContext().getConfigString("button_close")
            requireView().findViewById<TextView>(R.id.authExit).visible(true)
            requireView().findViewById<TextView>(R.id.authExit).setOnClickListener { presenter.onBackPressed() }
        }

        // This must be cloned before any show* call, so it records the untouched phone-step
        // layout.
        constraintPhone.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))
        constraintCode.clone(context, R.layout.fragment_auth_second)

        // Both are captured by the watcher below. prevValue holds the last text the watcher
        // accepted or wrote, and replaceSelection asks afterTextChanged to move the cursor after a
        // programmatic setText.
        var prevValue = ""
        var replaceSelection = false

        // An empty prefix means no country code is forced; "7" chooses the mask path below.
        val prefix = requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).context
            .getStringParam("mobileAppConfig_defaultPhonePrefix") ?: ""
        val phoneInputListener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (replaceSelection) {
                    requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).setSelection(s.toString().length)
                    replaceSelection = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With prefix "7" this watcher is only wrapped by the mask listener, and its body
                // does nothing.
                if (prefix != "7") {
                    val length = s?.toString()?.length ?: 0
                    // This stops the recursion from its own setText calls. With no prefix, typing
                    // "5" writes "+ 5", and the echoed "+ 5" minus "+ " equals prevValue "5", so
                    // it returns.
                    if (s.toString().replace("+ ", "") == prevValue) return

                    // The field is cleared when only "+" remains with no prefix, or when the user
                    // deletes from exactly "+prefix". For example, with prefix 375, "+375 "
                    // shortened to "+375" is cleared.
                    if ((prefix.isEmpty() && s.toString().trim() ==  "+") ||
                        (length < prevValue.length && prevValue.trim() == "+$prefix")) {
                        prevValue = ""
                        requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).setText("")
                        return
                    }

                    val value = s?.trim() ?: ""

                    if (prefix.isNotEmpty()) {
                        replaceSelection = true
                        prevValue = s.toString()
                        when {
                            // Digits that are still a start of the prefix reset the field to
                            // "+prefix ". For example, with prefix 375, typing "3" writes "+375 ";
                            // the echo passes through this branch again, and the next echo equals
                            // prevValue and stops. Typing "5" instead gives "+375 5" through the
                            // next branch.
                            prefix.startsWith(value.toString().replace("+","")) ->
                                requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).setText("+$prefix ")
                            value.length <= prefix.length && value != prefix -> {
                                requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).setText("+$prefix $value")
                            }
                            else -> presenter.onPhoneChanged(true, value.toString())
                        }
                    } else if (prefix.isEmpty() && prevValue.isEmpty()) {
                        replaceSelection = true
                        prevValue = s.toString().replace("+ ", "")
                        requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).setText("+ $value")
                    } else {
                        // Later edits with no prefix reach the presenter unchanged, always marked
                        // as filled.
                        presenter.onPhoneChanged(true, value.toString())
                    }
                }
            }
        }

        requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).apply {
            // The mask listener wraps phoneInputListener, so that watcher still receives events
            // but skips its own logic.
            if (prefix == "7") {
                var prevText = ""
                val listener = MaskedTextChangedListener(
                    PHONE_MASK,
                    false,
                    this,
                    phoneInputListener,
                    null
                )
                listener.valueListener = object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                        val trimExtractedValue = extractedValue.trim().toString()
                        when {
                            // A leading 8 is rewritten to 7.
                            trimExtractedValue == "8" -> listener.setText("7")
                            // A single digit other than the prefix, typed while the text is
                            // growing, gets the prefix put in front. Typing "9" becomes "79",
                            // shown as "+7 (9". Deleting down to one digit does not trigger this,
                            // because prevText was longer.
                            trimExtractedValue != prefix && trimExtractedValue.length == 1 && prevText.length < trimExtractedValue.length ->
                                listener.setText("$prefix$trimExtractedValue")
                            else -> presenter.onPhoneChanged(maskFilled, extractedValue)
                        }
                        // This is updated after every branch so the next callback can tell typing
                        // from deleting.
                        prevText = trimExtractedValue
                    }
                }
                addTextChangedListener(listener)
                // The mask listener also handles focus changes for the field.
                onFocusChangeListener = listener
            } else {
                addTextChangedListener(phoneInputListener)
            }
            requestFocus()
        }

        requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).EditTextCursor(
            requireContext().getAccentColor()
        )

        requireView().findViewById<TextInputEditText>(R.id.authCodeInput).apply {
            val listener =
                MaskedTextChangedListener(
                    CODE_MASK,
                    false,
                    this,
                    null,
                    object : MaskedTextChangedListener.ValueListener {
                        override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                            // Every change is forwarded, whether or not all six digits are filled.
                            presenter.onCodeChanged(extractedValue)
                        }
                    }
                )
            addTextChangedListener(listener)
            onFocusChangeListener = listener
        }

        requireView().findViewById<TextInputEditText>(R.id.authCodeInput).EditTextCursor(
            requireContext().getAccentColor()
        )

        requireView().findViewById<ImageView>(R.id.authLogo).loadIcon("img_auth_company_logo")

        // The app bar, whose navigation button opens the demo screen, is hidden when the config
        // disables demo mode.
        if (!globalConfig.demoModeAvailable) {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).visible(false)
        }
        requireView().findViewById<AppBar>(R.id.appBar).setTitle(requireContext().getConfigString("label_change_app"))

        requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_apps:mainColor") {
            presenter.openDemoScreen()
        }

        requireView().findViewById<MaterialButton>(R.id.authSendCode).apply {
            text = requireContext().getConfigString("button_auth_send_code")
            setOnClickListener {
                // The phone-step check runs only while the phone is editable and the presenter
                // accepts the mask; otherwise the press goes straight to onSendClick.
                if (isEditPhoneNumberEnabled && presenter.onMaskChecked()) {
                    val number: CharSequence = requireView().findViewById<TextInputEditText>(R.id.authPhoneInput).text.toString()
                    larger@ for ((i, number_phone) in number.withIndex()) {
                        // Position of the first digit inside the brackets of the masked number
                        if (i == 4) {
                            // If the digit is not 9, the user must confirm the number in a dialog
                            // before it is sent; otherwise the code is requested at once.
                            if (number_phone != '9') {
                                requireView().findViewById<TextInputLayout>(R.id.authPhoneInputLayout).error = null
                                requireView().findViewById<TextInputLayout>(R.id.authPhoneInputLayout).isErrorEnabled = false
                                val dialog =
                                    MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
                                        .setTitle(requireContext().getConfigString("label_confirm_phone"))
                                        .setMessage(
                                            "${requireContext().getConfigString(
                                                "label_send_code"
                                            )} ${requireView().findViewById<TextInputEditText>(
                                                R.id.authPhoneInput
                                            ).text}?"
                                        )
                                        .setPositiveButton(requireContext().getConfigString("label_confirm")) { _, _ ->
                                            presenter.onSendClick()
                                        }
                                        .setNegativeButton(requireContext().getConfigString("label_change")) { _, _ ->
                                            isEditPhoneNumberEnabled = true
                                        }
                                        .setOnCancelListener { isEditPhoneNumberEnabled = true }
                                        .create()

                                dialog.setMaterialDialogActionColor(
                                    positiveColor = requireContext().getAccentColor(),
                                    negativeColor = requireContext().getAccentColor(),
                                    neutralColor = requireContext().getAccentColor()
                                )

                                dialog.show()
                                // The loop stops at the first check, so at most one dialog or one
                                // send happens per press.
                                break@larger
                            } else {
                                presenter.onSendClick()
                            }
                        }
                    }
                    // The flag is cleared whatever the dialog result; the change button and
                    // cancelling restore it, so the next press is treated as the code step.
                    isEditPhoneNumberEnabled = false
                } else {
                    presenter.onSendClick()
                }
            }
        }

        configurePrivacyPolicyLink()

        context?.let {
            requireView().findViewById<ImageView>(R.id.authLogo).loadImage(it.getStringParam("mobileAppConfig_AuthLogo"))
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showCodeInput() {
        // This animates the change between the two captured constraint sets.
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.constraintLayout))
        constraintCode.applyTo(requireView().findViewById(R.id.constraintLayout))

        requireView().findViewById<AppCompatImageView>(R.id.iconEditPhone).setOnClickListener {
            presenter.onPhoneClick()
            isEditPhoneNumberEnabled = true
        }
        requireView().findViewById<TextInputLayout>(R.id.authPhoneInputLayout).apply {
            error = null
            isErrorEnabled = false
            // The phone field stays disabled during the code step; editing goes back through the
            // edit icon and the presenter.
            isEnabled = false
        }
        requireView().findViewById<TextInputLayout>(R.id.authCodeInputLayout).apply {
            error = null
            isErrorEnabled = false
        }
        (requireView().findViewById<AppCompatImageView>(R.id.iconEditPhone))
            .apply {
                DrawableCompat.setTint(
                    this.drawable,
                    requireContext().getAccentColor()
                )
            }
        requireView().findViewById<MaterialButton>(R.id.authSendCode).text = requireContext().getConfigString("button_auth_continue")
        requireView().findViewById<TextInputEditText>(R.id.authCodeInput).apply {
            requestFocus()
            requireContext().openKeyboard(this)
        }
    }

    override fun showPhoneInput() {
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.constraintLayout))
        constraintPhone.applyTo(requireView().findViewById(R.id.constraintLayout))

        requireView().findViewById<TextInputLayout>(R.id.authPhoneInputLayout).apply {
            error = null
            isErrorEnabled = false
            isEnabled = true
        }
        requireView().findViewById<MaterialButton>(R.id.authSendCode).text = requireContext().getConfigString("button_auth_send_code")
        // Clearing the code here means a code entered earlier is not resubmitted after the number
        // changes.
        requireView().findViewById<TextInputEditText>(R.id.authCodeInput).setText("")
    }

    override fun showInvalidCodeMessage(type: Int, errorMessage: String) {
        // Type 0 marks the phone field and reopens phone submission; type 1 marks the code field;
        // any other type is ignored.
        when (type) {
            0 -> {
                requireView().findViewById<TextInputLayout>(R.id.authPhoneInputLayout).apply {
                    isErrorEnabled = true
                    error = errorMessage
                }
                isEditPhoneNumberEnabled = true
            }
            1 -> requireView().findViewById<TextInputLayout>(R.id.authCodeInputLayout).error = errorMessage
        }
    }

    override fun showProgress(isVisible: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.authSendProgress).visible(isVisible)
        requireView().findViewById<MaterialButton>(R.id.authSendCode)
            .text = if (isVisible)
                null
            else
                if (isEditPhoneNumberEnabled)
                    requireContext().getConfigString("button_auth_send_code")
                else
                    requireContext().getConfigString("button_auth_continue")
    }

    private fun configurePrivacyPolicyLink() {
        val builder = SpannableStringBuilder()
        val agreementFirst = requireContext().getConfigString("label_auth_agreement_first")
        val agreementSecond = requireContext().getConfigString("label_auth_agreement_second")
        // Only the second part of the sentence is clickable and coloured; the first part stays
        // plain text.
        val privacyPolicyLink = SpannableString(agreementSecond)

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onPrivacyPolicyClick()
            }
        }

        privacyPolicyLink.setSpan(privacyPolicyClick, 0, agreementSecond.length, 0)
        context?.let {
            ContextCompat.getColor(it, R.color.authPrivacyPolicyLink)
                .also { color ->
                    privacyPolicyLink.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        agreementSecond.length,
                        0
                    )
                }
        }

        builder.append(agreementFirst)
        builder.append(" ")
        builder.append(
            privacyPolicyLink
        )

        requireView().findViewById<TextView>(R.id.authPrivacyPolicy).text = requireContext().getConfigString("label_auth_agreement_first")
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        requireView().findViewById<TextView>(R.id.authPrivacyPolicy).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.authPrivacyPolicy).setText(builder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        private const val ARG_ROOT = "arg_root"
        /**
         * Each [0] is one required digit, so a filled phone mask yields 11 extracted digits and
         * the code mask yields 6.
         */
        private const val PHONE_MASK = "+[0] ([000]) [000]-[00]-[00]"
        private const val CODE_MASK = "[000000]"

        /**
         * Null start params give root = false, which shows the close button.
         */
        fun newInstance(startParams: AuthStartParams?) : AuthFragment {
            return AuthFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_ROOT, startParams?.root ?: false)
                }
            }
        }
    }
}
