/*
 * Rewrites each request according to the token that AuthHolder holds at call time. With a token,
 * it adds Authorization and Accept headers. Without one, it moves the URL from the /IP/ path to
 * /UA/.
 */
package ru.dramenia.app.model.data.net.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.dramenia.app.model.data.auth.AuthHolder

class AuthInterceptor(
    private val authHolder: AuthHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // The token goes into Authorization exactly as stored, with no prefix added here.
        val request: Request = authHolder.token
            .let { token ->
                if (token == null) {
                    // Without a token, route requests to the "/UA/" path, except login and app init
                    val req = chain.request()
                    var baseUrl = req.url().toString()
                    if (!baseUrl.contains("AccessControl/") &&
                        !baseUrl.contains("Application/Init")
                    )
                        baseUrl = baseUrl.replace("/IP/", "/UA/")
                    req.newBuilder().url(baseUrl).build()
                } else
                    chain
                        .request()
                        .newBuilder()
                        .addHeader("Authorization", token)
                        .addHeader("Accept", "application/json")
                        .build()
            }
        return chain.proceed(request)
    }
}
