package ru.dramenia.app.model.config

/**
 * Конфигурация серверной части приложения
 */
interface ServerConfig {

    /**
     * Путь к серверу
     */
    val serverPath: String

    /**
     * Версия API сервера
     */
    val apiVersion: String
}
