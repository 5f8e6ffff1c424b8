package ru.dramenia.app.model.data.net

import javax.inject.Inject

import ru.dramenia.app.model.config.ServerConfig

/**
 * Конвертер относительного пути ресурса сервера в абсолютный.
 */
class ServerImageConverter @Inject constructor(private val serverConfig: ServerConfig) {

    /**
     * Парсинг относительного пути ресурса в абсолютный.
     */
    fun getAbsolutePath(relativePath: String?): String? {
        // Absolute http or https addresses pass through unchanged, and null stays null. Relative
        // paths are joined to the server address with exactly one slash, e.g. "/img/a.png" becomes
        // serverPath + "/img/a.png".
        return if (relativePath != null
            && !relativePath.startsWith("http://")
            && !relativePath.startsWith("https://")
        ) "${serverConfig.serverPath}/${relativePath.trimStart('/')}" else relativePath
    }
}
