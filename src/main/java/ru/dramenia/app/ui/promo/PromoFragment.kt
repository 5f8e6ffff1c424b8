/*
 * Shows a promo-code entry screen. The company id goes into the fragment arguments, and a
 * PromoPresenter is built from a Toothpick scope that carries it. Clicks and text edits in the
 * input are forwarded to that presenter, which calls back showLoading and showMessage to show
 * progress and errors. The text subscription is created in onActivityCreated and disposed in
 * onDestroyView. The status bar turns dark on creation and back to light only when the fragment is
 * removed.
 */
package ru.dramenia.app.ui.promo

import android.content.res.ColorStateList
import android.os.Bundle

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import kotlinx.android.synthetic.main.fragment_promo.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.setDarkStatusBar
import ru.dramenia.app.extension.setLightStatusBar
import ru.dramenia.app.model.navigation.TransparentScreen
import ru.dramenia.app.presentation.promo.PromoPresenter
import ru.dramenia.app.presentation.promo.PromoStartParams
import ru.dramenia.app.presentation.promo.PromoView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.showError

import toothpick.Toothpick
import toothpick.config.Module

class PromoFragment : BaseFragment(), PromoView , TransparentScreen{

    override val layoutRes = R.layout.fragment_promo

    @InjectPresenter
    lateinit var presenter: PromoPresenter

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"

        /**
         * Only companyId is kept from the start params, and it is stored in arguments so it
         * survives the fragment being recreated.
         */
        fun newInstance(startParams: PromoStartParams) =
            PromoFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_COMPANY_ID, startParams.companyId)
                }
            }
    }
    /**
     * Falls back to 0 when there are no arguments; Bundle.getLong also returns 0 when the key is
     * absent.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0

    @ProvidePresenter
    fun providePresenter(): PromoPresenter {
        // promo_scope opens as a child of main_activity_scope, so the presenter can use that
        // scope's bindings plus the InitData bound below.
        val scope = Toothpick.openScopes("main_activity_scope", "promo_scope")
        scope.installModules(object : Module() {
            init {
                val initData = PromoPresenter.InitData(companyId)
                bind(PromoPresenter.InitData::class.java).toInstance(initData)
            }
        })
        // The scope closes as soon as the instance is obtained, so each call reopens promo_scope
        // and binds fresh InitData.
        return scope.getInstance(PromoPresenter::class.java).also {
            Toothpick.closeScope("promo_scope")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setDarkStatusBar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        promoInputLayout.setAccentColor(requireContext())
        promoInput.EditTextCursor(requireContext().getAccentColor())

        promoApply.backgroundTintList =
            ColorStateList.valueOf(requireContext().getAccentColor())

        promo.text = requireContext().getConfigString("page_promocode")
        enterPromo.text = requireContext().getConfigString("label_enter_promocode")
        promoClose.loadIcon("mat/ic_close:FFFFFF")

        promoClose.setOnClickListener {
            presenter.onBackPressed()
        }
        promoApply.setOnClickListener {
            presenter.onSendClick()
        }

        // skipInitialValue keeps the field's starting text from being reported as user input, and
        // errors go to an empty handler.
        inputDisposable = RxTextView.textChanges(promoInput)
            .skipInitialValue()
            .subscribe(
                { presenter.onInputChanged(it.toString()) },
                { }
            )

        promoInputLayout.setAccentColor(requireContext())

        promoApply.text = requireContext().getConfigString("button_apply")
    }

    /**
     * Starts already disposed, so onDestroyView can call dispose even if onActivityCreated never
     * ran.
     */
    private var inputDisposable: Disposable = Disposables.disposed()
    override fun onDestroyView() {
        super.onDestroyView()
        inputDisposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false when the fragment is destroyed only to be recreated, so the light
        // status bar returns only when the screen really closes.
        if (isRemoving) activity?.setLightStatusBar()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }


    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun showMessage(message: String) {
        // Messages appear as the input layout's inline error.
        promoInputLayout.showError(message)
    }
}
