/*
 * Makes the Retrofit base URL from ServerConfig; for serverPath "S" and apiVersion 3, get()
 * returns "S/api/IP/v3/".
 */
package ru.dramenia.app.di.provider.server

import javax.inject.Inject
import javax.inject.Provider

import ru.dramenia.app.model.config.ServerConfig

class ApiPathProvider @Inject constructor(private val config: ServerConfig) : Provider<String> {

	override fun get(): String {
		// The trailing slash matters, because Retrofit's baseUrl rejects a base URL that does not
		// end in "/".
		return "${config.serverPath}/api/IP/v${config.apiVersion}/"
	}
}
