/*
 * Creates the AuthService API from the injected Retrofit, so its calls go through the same client
 * and interceptors.
 */
package ru.dramenia.app.di.provider.service

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

import ru.dramenia.app.model.data.net.service.AuthService

class AuthServiceProvider @Inject constructor(
		private val retrofit: Retrofit
) : Provider<AuthService> {

	override fun get(): AuthService {
		return retrofit.create(AuthService::class.java)
	}
}
