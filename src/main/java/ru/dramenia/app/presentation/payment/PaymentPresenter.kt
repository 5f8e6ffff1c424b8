/*
 * Drives a basket payment screen. When the first view attaches, it loads the basket, adds the auth
 * token to its payment URL and has the view open it. The view reports redirect URLs to
 * handleUrlRedirect. On success this clears the basket and refreshes the user, and a completed
 * refresh switches to the conversations tab and calls router.backTo(null). On failure it shows an
 * error message.
 */
package ru.dramenia.app.presentation.payment

import javax.inject.Inject
import moxy.InjectViewState
import okhttp3.HttpUrl
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.HomeTabController

@InjectViewState
class PaymentPresenter @Inject constructor(
    initParams: InitParams,
    private val catalogInteractor: CatalogInteractor,
    private val authHolder: AuthHolder,
    private val router: AppRouter,
    val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    val systemMessageNotifier: SystemMessageNotifier,
    private val homeTabController: HomeTabController,
    private val userInteractor: UserInteractor
) : BasePresenter<PaymentView>() {

    data class InitParams(val basketId: Long)

    private val basketId: Long = initParams.basketId

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        openBasketPayment()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onLoadError() {
    }

    /**
     * Matches by substring and checks success first, so a URL containing both paths counts as
     * success. Any other URL does nothing.
     */
    fun handleUrlRedirect(url: String) {
        if (url.contains("/Order/Success")) {
            catalogInteractor.clearBasket(basketId)
            updateBalance()
        } else if (url.contains("/Order/Fail")) {
            systemMessageNotifier.send("Произошла ошибка во время оплаты")
        }
    }

    private fun updateBalance() {
        // The empty error handler swallows refresh errors, so a failed refresh neither navigates
        // nor shows a message.
        untilDestroy(
            userInteractor
                .refreshUser()
                .subscribe(
                    {
                        homeTabController.showTab("conversations")
                        router.backTo(null)
                    },
                    {}
                )
        )
    }

    fun sendEvent() {
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Вебвью"))
    }

    private fun openBasketPayment() {
        val subscription = catalogInteractor.getBasket(basketId)
            .subscribe({
                // If paymentUrl is null or HttpUrl.parse rejects it, the chain yields null and
                // falls back to the raw paymentUrl, then to an empty string. Otherwise the token
                // is added as one more query parameter after any existing ones.
                val url = HttpUrl.parse(it.paymentUrl ?: "")
                    ?.newBuilder()
                    ?.addQueryParameter("token", authHolder.token)
                    ?.build()
                    ?.uri()
                    ?.toString()
                    ?: it.paymentUrl
                    ?: ""

                viewState.openUrl(url)
            }, { error: Throwable ->
                errorHandler.proceed(error) { message ->
                    systemMessageNotifier.send(message)
                }
            })

        untilDestroy(subscription)
    }

}
