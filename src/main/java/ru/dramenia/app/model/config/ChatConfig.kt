package ru.dramenia.app.model.config

/**
 * Конфигурация для чатов
 */
interface ChatConfig {
    /**
     * Может ли пользователь создавать чаты
     */
    val canUserCreateChat: Boolean

    /**
     * Может ли пользователь отправлять сообщения в чате
     */
    val canUserSendMessages: Boolean
}
