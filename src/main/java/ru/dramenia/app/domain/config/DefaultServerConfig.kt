/*
 * Exposes server settings as getters, so each read goes back to GlobalConfig or StringConfig
 * instead of keeping a value.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.ServerConfig
import ru.dramenia.app.model.config.StringConfig

class DefaultServerConfig @Inject constructor(
    private val globalConfig: GlobalConfig,
    private val stringConfig: StringConfig
) : ServerConfig {

    override val serverPath: String
        get() {
            // A null path comes back as an empty string, so callers always get a non-null String.
            return globalConfig.serverPath ?: ""
        }

    /**
     * Looked up by key on every access.
     */
    override val apiVersion: String
        get() = stringConfig.getString("param_server_apiVersion")
}
