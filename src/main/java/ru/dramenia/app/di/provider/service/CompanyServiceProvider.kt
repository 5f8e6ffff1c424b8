/*
 * Creates the CompanyService API from the injected Retrofit, so its calls use the shared base URL,
 * client and converters.
 */
package ru.dramenia.app.di.provider.service

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

import ru.dramenia.app.model.data.net.service.CompanyService

class CompanyServiceProvider @Inject constructor(
		private val retrofit: Retrofit
) : Provider<CompanyService> {

	override fun get(): CompanyService {
		return retrofit.create(CompanyService::class.java)
	}
}
