/*
 * Supplies the Gson used for JSON conversion, with ServerDateConverter registered so every Date
 * field is read and written through it.
 */
package ru.dramenia.app.di.provider.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

import javax.inject.Inject
import javax.inject.Provider

import ru.dramenia.app.model.data.net.ServerDateConverter

class GsonProvider @Inject constructor() : Provider<Gson> {

	override fun get(): Gson {
		return GsonBuilder()
				.registerTypeAdapter(Date::class.java, ServerDateConverter)
				.create()
	}
}
