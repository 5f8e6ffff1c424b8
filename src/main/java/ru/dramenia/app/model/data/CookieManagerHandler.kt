/*
 * Copies the auth token into the WebView cookie store as a Token cookie for the configured server
 * path and persists it, choosing the persistence call by API level.
 */
package ru.dramenia.app.model.data

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import ru.dramenia.app.model.config.ServerConfig
import ru.dramenia.app.model.data.auth.AuthHolder
import javax.inject.Inject

class CookieManagerHandler @Inject constructor(
    private val context: Context,
    private val authHolder: AuthHolder,
    private val serverConfig: ServerConfig
) {

    fun refreshCookies() {
        // A null token is written as the text Token=null.
        val sessionCookie = "Token=${authHolder.token}"

        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(serverConfig.serverPath, sessionCookie)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // CookieSyncManager.getInstance throws unless createInstance has been called first.
            CookieSyncManager.createInstance(context)
            CookieSyncManager.getInstance().sync()
        } else {
            cookieManager.flush()
        }
    }

}
