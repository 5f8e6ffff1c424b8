/*
 * Builds the OkHttpClient that Retrofit sends requests through, with 30-second connect and read
 * timeouts and a chain of interceptors that add auth, version and platform data and inspect error
 * responses. Each get() call builds a new client.
 */
package ru.dramenia.app.di.provider.server

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.data.net.interceptor.AppPlatformInterceptor
import ru.dramenia.app.model.data.net.interceptor.AppVersionInterceptor
import ru.dramenia.app.model.data.net.interceptor.AuthInterceptor
import ru.dramenia.app.model.data.net.interceptor.ConfigServerInterceptor
import ru.dramenia.app.model.data.net.interceptor.ErrorResponseInterceptor

class OkHttpClientProvider @Inject constructor(
		private val authData: AuthHolder
) : Provider<OkHttpClient> {

	override fun get(): OkHttpClient {
		return OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.addInterceptor(ConfigServerInterceptor())
				.addNetworkInterceptor(AuthInterceptor(authData))
				.addNetworkInterceptor(AppVersionInterceptor())
				.addNetworkInterceptor(AppPlatformInterceptor())
				.addNetworkInterceptor(ErrorResponseInterceptor())
				.build()
	}
}
