/*
 * Adds an AppVersion header with a fixed version string to a rebuilt copy of each request before
 * passing it down the chain.
 */
package ru.dramenia.app.model.data.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AppVersionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("AppVersion", "3.7.3")
            .build()
        return chain.proceed(request)
    }
}
