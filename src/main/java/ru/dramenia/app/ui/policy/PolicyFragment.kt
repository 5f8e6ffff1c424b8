/*
 * Shows a web page inside this screen and gives it an app bar, a back action and a tinted progress
 * bar. The page address comes from the presenter through loadUrl, and each page start in the
 * WebView is reported back through presenter.sendEvent. The presenter comes from a Toothpick scope
 * rather than being built by Moxy. All view setup happens in onActivityCreated. Back from the app
 * bar and from the fragment's onBackPressed both go to presenter.onBackPressed.
 */
package ru.dramenia.app.ui.policy

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.presentation.policy.PolicyPresenter
import ru.dramenia.app.presentation.policy.PolicyView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import toothpick.Toothpick

class PolicyFragment : BaseFragment(), PolicyView {

    override val layoutRes: Int = R.layout.fragment_policy

    @InjectPresenter
    lateinit var presenter: PolicyPresenter

    /**
     * Moxy calls this through the generated binder, so the presenter is whatever the named
     * Toothpick scope provides for PolicyPresenter.
     */
    @ProvidePresenter
    fun providePresenter(): PolicyPresenter =
        Toothpick.openScope("main_activity_scope")
            .getInstance(PolicyPresenter::class.java)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppBar>(R.id.appBar).title = requireContext().getConfigString("page_agreement")
        requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_arrow_back:000000") {
            presenter.onBackPressed()
        }

        val webView = requireView().findViewById<WebView>(R.id.webView)

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // onPageStarted runs for every navigation, including redirects and links followed inside
        // the page, so sendEvent can fire more than once per loadUrl.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                presenter.sendEvent()
            }
        }

        val progressColor = requireContext().getAccentColor()

        // SRC_IN keeps the spinner's shape but paints it entirely in the accent colour.
        requireView().findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The WebView is looked up on every call, so this needs a live view; before the view exists or
     * after it is destroyed, requireView throws.
     */
    override fun loadUrl(url: String) {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
