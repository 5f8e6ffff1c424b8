/*
 * Builds the ObjectBox BoxStore from the MyObjectBox builder, bound to the injected Android
 * context, and makes a new one on each get() call.
 */
package ru.dramenia.app.di.provider

import android.content.Context

import io.objectbox.BoxStore

import javax.inject.Inject
import javax.inject.Provider

import ru.dramenia.app.model.data.entity.MyObjectBox

class DataStoreProvider @Inject constructor(private val context: Context) : Provider<BoxStore> {

	override fun get(): BoxStore {
		return MyObjectBox.builder()
				.androidContext(context)
				.build()
	}
}
