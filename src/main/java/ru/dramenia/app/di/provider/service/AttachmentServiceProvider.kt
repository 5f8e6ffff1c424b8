/*
 * Creates the AttachmentService API from the injected Retrofit, so its calls use the shared base
 * URL, client and converters.
 */
package ru.dramenia.app.di.provider.service

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

import ru.dramenia.app.model.data.net.service.AttachmentService

class AttachmentServiceProvider @Inject constructor(
		private val retrofit: Retrofit
) : Provider<AttachmentService> {

	override fun get(): AttachmentService {
		return retrofit.create(AttachmentService::class.java)
	}
}
