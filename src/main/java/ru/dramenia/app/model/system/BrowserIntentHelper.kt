/*
 * Builds Custom Tabs view intents for links and checks for installed browsers. makeIntent turns
 * relative hrefs into absolute URLs using the configured server path. It pins the intent to Chrome
 * when asked and Chrome is installed and enabled. For server URLs with a stored token, it attaches
 * that token both as an Authorization header extra and as a token query parameter.
 * canOpenLinkInBrowser reports whether any activity resolves a plain http view intent.
 */
package ru.dramenia.app.model.system

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import javax.inject.Inject
import okhttp3.HttpUrl
import ru.dramenia.app.R
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.data.auth.AuthHolder

class BrowserIntentHelper @Inject constructor(
    private val context: Context,
    private val authHolder: AuthHolder,
    private val globalConfig: GlobalConfig
) {

    companion object {
        private const val CHROME_PACKAGE = "com.android.chrome"
    }

    fun makeIntent(initialUrl: String, preferChrome: Boolean, withAuth: Boolean): Intent {
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.appBarBackground))
            .build()
            .intent
        if (preferChrome && canOpenLinkInChrome()) {
            intent.`package` = CHROME_PACKAGE
        }
        var url = initialUrl

        // An href such as /news becomes serverPath followed by /news.
        url = if (url.startsWith("/")) {
            globalConfig.serverPath + url // local application href
        } else {
            url
        }

        // The token goes only to URLs whose scheme, host and port all match serverPath.
        if (withAuth && !authHolder.token.isNullOrEmpty() && isServerUrl(url)) {
            val bundle = Bundle()
            bundle.putString("Authorization", authHolder.token)
            intent.putExtra(Browser.EXTRA_HEADERS, bundle)

            // If the URL does not parse, no query parameter is added and url keeps its value.
            HttpUrl.parse(url)
                ?.newBuilder()
                ?.addQueryParameter("token", authHolder.token)
                ?.build()
                ?.uri()
                ?.toString()
                ?.let { url = it }

            intent.data = url.toUri()
        }

        intent.data = if (url.contains("http://").not() && url.contains("https://").not()) {
            "http://$url".toUri()
        } else {
            url.toUri()
        }

        return intent
    }

    fun canOpenLinkInBrowser(): Boolean {
        val browserIntent = Intent(Intent.ACTION_VIEW, "http://www.google.com".toUri())
        // A failing package query is treated as having no browser.
        val resInfo = try {
            context.packageManager.queryIntentActivities(browserIntent, 0)
                .map { x -> x.activityInfo.packageName }
        } catch (exception: Exception) {
            listOf()
        }

        if (resInfo.isEmpty()) {
            return false
        }
        return true
    }

    private fun isServerUrl(url: String): Boolean {
        // If either the URL or the server path fails to parse, it is not a server URL, so no token
        // is attached.
        val target = HttpUrl.parse(url) ?: return false
        val server = HttpUrl.parse(globalConfig.serverPath) ?: return false
        return target.scheme() == server.scheme() &&
            target.host() == server.host() &&
            target.port() == server.port()
    }

    private fun canOpenLinkInChrome(): Boolean {

        try {
            // An uninstalled Chrome throws NameNotFoundException, which ends in false.
            return context.packageManager.getApplicationInfo(CHROME_PACKAGE, 0).enabled
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return false
    }
}
