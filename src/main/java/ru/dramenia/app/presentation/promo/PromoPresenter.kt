/*
 * Drives the promo-code screen. The view reports each text edit through onInputChanged, and
 * onSendClick submits the last stored value with the company id from InitData to PromoInteractor.
 * While the request runs, loading is shown. Success posts a notice and leaves the screen; failure
 * goes to ErrorHandler.
 */
package ru.dramenia.app.presentation.promo

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.promo.PromoInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.ResourceManager
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class PromoPresenter @Inject constructor(
    initData: InitData,
    private val promoInteractor: PromoInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val messageNotifier: SystemMessageNotifier,
    private val stringConfig: StringConfig
) : BasePresenter<PromoView>() {

    data class InitData(
        val companyId: Long
    )

    private val companyId = initData.companyId

    fun onBackPressed() {
        router.exit()
    }

    fun onSendClick() {
        // Nothing is sent until onInputChanged has run at least once, because promo starts as
        // null.
        promo?.let { useCode(it) }
    }

    private fun useCode(promoCode: String) {
        // doOnSubscribe shows loading before the request starts, and doAfterTerminate hides it
        // after either success or error.
        promoInteractor.usePromoCode(companyId, promoCode)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe({
                messageNotifier.send(stringConfig.getString("label_promocode_applied"))
                router.exit()
            }, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .untilDestroy()
    }

    private var promo: String? = null

    fun onInputChanged(value: String) {
        promo = value
    }

}
