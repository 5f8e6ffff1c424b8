/*
 * Rewrites the target of each outgoing OkHttp request aimed at the config host, deciding request
 * by request from a JVM system property. Other hosts, and every request when the property is
 * absent, pass through untouched.
 */
package ru.dramenia.app.model.data.net.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the calls to the config host ("am.app.example", see ConfigService) to the server that the
 * system property "ru.dramenia.app.configServer" names, e.g. a local stand-in; without the property
 * the code's own host is used.
 */
class ConfigServerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The property is read on every request, so it can change while the app runs. Text that
        // HttpUrl.parse rejects gives null and leaves requests unchanged.
        val server = System.getProperty(PROPERTY)?.let { HttpUrl.parse(it) }
        if (server == null || original.url().host() != CONFIG_HOST) {
            return chain.proceed(original)
        }
        // Only scheme, host and port are replaced; path, query, headers and body of the original
        // request are kept.
        val url = original.url().newBuilder()
            .scheme(server.scheme())
            .host(server.host())
            .port(server.port())
            .build()
        return chain.proceed(original.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "ru.dramenia.app.configServer"
        private const val CONFIG_HOST = "am.app.example"
    }
}
