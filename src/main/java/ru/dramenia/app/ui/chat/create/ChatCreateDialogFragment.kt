/*
 * Shows a dialog-style screen for naming a new chat and passes the company ids it was started with
 * to its presenter. newInstance stores the ids in the arguments bundle, and providePresenter reads
 * them back and binds them into a Toothpick scope that builds the presenter. Once the view exists,
 * onActivityCreated applies accent colours and configured labels. It then forwards close clicks,
 * apply clicks and each edit of the name field to the presenter. The subscription made there is
 * disposed in onDestroyView, and the presenter drives the loading indicator through showLoading.
 */
package ru.dramenia.app.ui.chat.create

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.model.navigation.TransparentScreen
import ru.dramenia.app.presentation.chat.create.ChatCreateDialogPresenter
import ru.dramenia.app.presentation.chat.create.ChatCreateDialogStartParams
import ru.dramenia.app.presentation.chat.create.ChatCreateDialogView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.edittext.DesignedInputLayout
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.setAccentColor

import toothpick.Toothpick
import toothpick.config.Module

class ChatCreateDialogFragment : BaseFragment(), ChatCreateDialogView, TransparentScreen {

    companion object {

        /**
         * The ids travel only through the arguments bundle, so they survive the system recreating
         * the fragment; getCompanyIds is the matching reader.
         */
        fun newInstance(startParams: ChatCreateDialogStartParams): ChatCreateDialogFragment =
            ChatCreateDialogFragment().apply {
                arguments = Bundle().apply {
                    putLongArray(ARG_COMPANY_IDS, startParams.companyIds)
                }
            }

        private const val ARG_COMPANY_IDS = "arg_company_ids"
    }

    @InjectPresenter
    lateinit var presenter: ChatCreateDialogPresenter

    override val layoutRes = R.layout.fragment_chat_create_dialog

    /**
     * Starts as an already-disposed handle, so onDestroyView can call dispose on it without a null
     * check.
     */
    private var nameChangesDisposable: Disposable = Disposables.disposed()

    @ProvidePresenter
    fun providePresenter(): ChatCreateDialogPresenter {
        // Opens main_activity_scope and a child chat_create_scope under it, so the presenter can
        // resolve bindings from the activity scope plus the InitData installed here.
        val scope = Toothpick.openScopes("main_activity_scope", "chat_create_scope").apply {
            installModules(object : Module() {
                init {
                    // This runs while the module is built inside providePresenter, so the
                    // arguments must already be set, as newInstance does.
                    val initData = ChatCreateDialogPresenter.InitData(getCompanyIds())
                    bind(ChatCreateDialogPresenter.InitData::class.java).toInstance(initData)
                }
            })
        }
        // The child scope is closed right after the instance is obtained; a later call opens a
        // fresh scope with fresh InitData.
        return scope.getInstance(ChatCreateDialogPresenter::class.java)
            .also { Toothpick.closeScope("chat_create_scope") }
    }

    /**
     * Missing arguments and a missing key both yield an empty array rather than null.
     */
    private fun getCompanyIds(): LongArray = arguments?.getLongArray(ARG_COMPANY_IDS)
            ?: longArrayOf()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<DesignedInputLayout>(R.id.chatCreateInputLayout)
            .setAccentColor(requireContext())
        requireView().findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.chatCreateInput)
            .EditTextCursor(requireContext().getAccentColor())
        requireView().findViewById<MaterialButton>(R.id.chatCreateApply).backgroundTintList =
            ColorStateList.valueOf(requireContext().getAccentColor())

        requireView().findViewById<TextView>(R.id.enterChatName).text =
            getConfigString(requireContext(), "label_chat_name")
        requireView().findViewById<TextView>(R.id.chatCreate).text =
            getConfigString(requireContext(), "label_chat_name")
        requireView().findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.chatCreateInput).hint =
            getConfigString(requireContext(), "label_name")
        requireView().findViewById<ImageView>(R.id.chatCreateClose).loadIcon(
            "mat/ic_close:FFFFFF"
        )

        requireView().findViewById<ImageView>(R.id.chatCreateClose).setOnClickListener {
            presenter.onBackPressed()
        }
        requireView().findViewById<MaterialButton>(R.id.chatCreateApply).setOnClickListener {
            presenter.onCreateClick()
        }
        // skipInitialValue drops the text the field holds when the subscription starts, so the
        // presenter only hears real edits; the empty error handler swallows any stream error.
        inputDisposable = RxTextView.textChanges(
            requireView().findViewById<com.google.android.material.textfield.TextInputEditText>(
                R.id.chatCreateInput
            )
        )
            .skipInitialValue()
            .subscribe({ text -> presenter.onNameChanged(text.toString()) }, {})

        requireView().findViewById<MaterialButton>(R.id.chatCreateApply).text =
            getConfigString(requireContext(), "button_apply")

        requireView().findViewById<DesignedInputLayout>(R.id.chatCreateInputLayout)
            .setAccentColor(requireContext())
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing here keeps the text-change subscription from outliving the view it observes;
        // the next onActivityCreated makes a new one.
        nameChangesDisposable.dispose()
        inputDisposable.dispose()
    }

    override fun onBackPressed() {
        // The system back action goes through the same presenter call as the close icon.
        presenter.onBackPressed()
    }

    /**
     * Initialised as disposed so onDestroyView can dispose it even if onActivityCreated never
     * subscribed.
     */
    private var inputDisposable = Disposables.disposed()
}
