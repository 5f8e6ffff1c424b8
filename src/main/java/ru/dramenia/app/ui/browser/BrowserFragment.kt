/*
 * Shows a web page in a WebView, taking the url and title from the fragment arguments. The
 * navigation icon in the app bar depends on whether this is a root screen. The url reaches the
 * presenter through an InitParams binding in a short-lived Toothpick scope, while the fragment
 * itself gets MainScreenConfig injected from the activity scope in onCreate. After setting up the
 * WebView it calls presenter.loadUrl, and openUrl is the view method that loads a url with extra
 * headers into the WebView.
 */
package ru.dramenia.app.ui.browser

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_browser.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.browser.BrowserPresenter
import ru.dramenia.app.presentation.browser.BrowserStartParams
import ru.dramenia.app.presentation.browser.BrowserView
import ru.dramenia.app.ui.global.BaseFragment
import toothpick.Toothpick
import toothpick.config.Module

class BrowserFragment : BaseFragment(), BrowserView {

   override val layoutRes: Int = R.layout.fragment_browser

   @Inject
   lateinit var mainScreenConfig: MainScreenConfig

   @InjectPresenter
   lateinit var presenter: BrowserPresenter

   private val title: String? get() = arguments?.getString(ARG_TITLE)
   /**
    * Gives an empty string when no url was stored, and that empty string is what the presenter
    * receives.
    */
   private val url: String get() = arguments?.getString(ARG_URL) ?: ""
   private val isRootScreen: Boolean get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

   @ProvidePresenter
   fun providePresenter(): BrowserPresenter {
      val scope = Toothpick.openScopes("main_activity_scope", "browser_scope")
      scope.installModules(object : Module() {
         init {
            // Passes the url read at this moment to the presenter as its init parameters.
            bind(BrowserPresenter.InitParams::class.java).toInstance(BrowserPresenter.InitParams(url))
         }
      })
      val presenter = scope.getInstance(BrowserPresenter::class.java)

      Toothpick.closeScope("browser_scope")
      return presenter
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      // Injects mainScreenConfig before the superclass runs, so it is set before onActivityCreated
      // reads isDrawerEnabled.
      Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
      super.onCreate(savedInstanceState)
   }

   override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)

      appBar.setTitle(title)
      // A root screen shows a menu icon only when the drawer is enabled, and otherwise no
      // navigation icon; any other screen gets a back arrow.
      if (isRootScreen) {
         if (mainScreenConfig.isDrawerEnabled) {
            appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
         }
      } else {
         appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
      }

      webView.settings.javaScriptEnabled = true
      webView.settings.javaScriptCanOpenWindowsAutomatically = true
      webView.settings.setAppCacheEnabled(false)
      // With LOAD_NO_CACHE, pages are fetched from the network rather than from the WebView cache.
      webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
      webView.webViewClient = object : WebViewClient() {
         // Runs each time a page starts loading, so the presenter gets one sendEvent per load; the
         // safe calls cover a progress bar that is no longer there when the callback arrives.
         override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            progressBar?.visible(true)
            presenter.sendEvent()

            // Keeps the progress bar drawn above the WebView while the page loads.
            progressBar?.bringToFront()

            super.onPageStarted(view, url, favicon)
         }

         override fun onPageFinished(view: WebView, url: String) {
            progressBar?.visible(false)

            super.onPageFinished(view, url)
         }
      }

      // Called after the client is attached, so the first page start already shows progress and
      // sends its event.
      presenter.loadUrl()

      progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN);
   }

   override fun onBackPressed() {
      presenter.onBackPressed()
   }

   /**
    * The headers are sent with this request only.
    */
   override fun openUrl(url: String, header: HashMap<String, String?>) {
      webView.loadUrl(url, header)
   }

   companion object {
      private const val ARG_TITLE = "arg_title"
      private const val ARG_URL = "arg_url"
      private const val ARG_ROOT_SCREEN = "arg_root_screen"

      fun newInstance(startParams: BrowserStartParams) = BrowserFragment().apply {
         arguments = Bundle().apply {
            putString(ARG_TITLE, startParams.title)
            putString(ARG_URL, startParams.url)
            putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
         }
      }
   }
}
