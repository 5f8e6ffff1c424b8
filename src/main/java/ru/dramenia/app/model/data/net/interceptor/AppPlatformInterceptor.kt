/*
 * Adds an AppPlatform header set to ANDROID to a rebuilt copy of each outgoing request, then
 * passes it down the chain.
 */
package ru.dramenia.app.model.data.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AppPlatformInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("AppPlatform", "ANDROID")
            .build()
        return chain.proceed(request)
    }
}
