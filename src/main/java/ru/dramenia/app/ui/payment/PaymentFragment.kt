/*
 * Shows the payment page for one basket in a WebView, with PaymentPresenter deciding which URL to
 * open and reacting to navigation. providePresenter builds the presenter in a short-lived scope
 * that carries the basket id from the fragment arguments. onActivityCreated sets up the app bar
 * and a WebViewClient. That client shows the progress bar while a page loads, reports each page
 * start through sendEvent, passes overridden URLs to handleUrlRedirect and sends main-frame load
 * errors to onLoadError. The presenter loads pages back through openUrl.
 */
package ru.dramenia.app.ui.payment

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import kotlinx.android.synthetic.main.fragment_payment.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.payment.PaymentPresenter
import ru.dramenia.app.presentation.payment.PaymentView
import ru.dramenia.app.ui.global.BaseFragment

import toothpick.Toothpick
import toothpick.config.Module

class PaymentFragment : BaseFragment(), PaymentView {

    companion object {
        private const val ARG_BASKET_ID = "arg_basket_id"

        /**
         * The basket id goes into the arguments bundle, which the fragment keeps when it is
         * re-created, and getBasketId reads it back from there.
         */
        fun newInstance(basketId: Long): PaymentFragment =
            PaymentFragment().apply {
                val args = Bundle()
                args.putLong(ARG_BASKET_ID, basketId)
                arguments = args
            }
    }

    @InjectPresenter
    lateinit var presenter: PaymentPresenter

    override val layoutRes = R.layout.fragment_payment

    /**
     * Returns 0 when the fragment has no arguments, and getLong also gives 0 when the key is
     * missing.
     */
    private fun getBasketId() = arguments?.getLong(ARG_BASKET_ID) ?: 0L

    @ProvidePresenter
    fun providePresenter(): PaymentPresenter {
        // Opens payment_scope as a child of main_activity_scope, so the presenter can resolve
        // bindings from both scopes.
        val scope = Toothpick.openScopes("main_activity_scope", "payment_scope")
        scope.installModules(object : Module() {
            init {
                // Binds the actual InitParams instance holding the current basket id, so the
                // presenter receives that id by injection.
                bind(PaymentPresenter.InitParams::class.java)
                    .toInstance(PaymentPresenter.InitParams(getBasketId()))
            }
        })
        // The payment scope only lives while the presenter is being created
        return scope.getInstance(PaymentPresenter::class.java).also {
            Toothpick.closeScope("payment_scope")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        appBar.setTitle(requireContext().getConfigString("page_payment"))
        appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }

        val webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                // The ?. calls skip the progress bar when the view is already gone and the
                // callback still arrives.
                progressBar?.visible(true)
                presenter.sendEvent()
                // Moves the spinner to the front so it is drawn over the WebView.
                progressBar?.bringToFront()
                super.onPageStarted(view, url, bitmap)
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressBar?.visible(false)
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                presenter.handleUrlRedirect(url)
                // The presenter is only notified here. The default result is false, so the WebView
                // still loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url)
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) =
                presenter.onLoadError()

            // The newer error callback forwards main-frame errors to the deprecated one, so both
            // paths end in the same onLoadError call; a failed script or image is ignored.
            override fun onReceivedError(
                view: WebView,
                req: WebResourceRequest,
                rerr: WebResourceError
            ) {
                if (req.isForMainFrame) {
                    onReceivedError(
                        view,
                        rerr.errorCode,
                        rerr.description.toString(),
                        req.url.toString()
                    )
                }
            }
        }
        // Clearing the cache and using LOAD_NO_CACHE makes every payment page load from the
        // network instead of from stored copies.
        webView.clearCache(true)
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        @Suppress("DEPRECATION")
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = webViewClient
        // Tints the indeterminate spinner with the accent colour.
        progressBar.indeterminateDrawable.setColorFilter(
            requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * The hardware back key goes to the same presenter method as the app bar arrow.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun openUrl(url: String) {
        webView.loadUrl(url)
    }
}
