/*
 * Joins the @ApiPath base URL, the shared OkHttpClient and the Gson instance into the Retrofit
 * instance that every service provider below uses.
 */
package ru.dramenia.app.di.provider.server

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.dramenia.app.di.ApiPath

class RetrofitProvider @Inject constructor(
		@ApiPath private val apiPath: String,
		private val okHttpClient: OkHttpClient,
		private val gson: Gson
) : Provider<Retrofit> {

	override fun get(): Retrofit {
		return Retrofit.Builder()
				.baseUrl(apiPath)
				.client(okHttpClient)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
	}
}
