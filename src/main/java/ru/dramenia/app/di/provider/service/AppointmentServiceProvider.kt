/*
 * Creates the AppointmentService API from the injected Retrofit, so its calls use the shared base
 * URL, client and converters.
 */
package ru.dramenia.app.di.provider.service

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

import ru.dramenia.app.model.data.net.service.AppointmentService

class AppointmentServiceProvider @Inject constructor(
		private val retrofit: Retrofit
) : Provider<AppointmentService> {

	override fun get(): AppointmentService {
		return retrofit.create(AppointmentService::class.java)
	}
}
