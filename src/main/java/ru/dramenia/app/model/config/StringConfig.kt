package ru.dramenia.app.model.config

/**
 * Интерфейс для строковых параметров конфигурации
 */
interface StringConfig {
    
    /**
     * Получает строковое значение параметра
     * @param key Ключ параметра
     * @return Значение параметра или null
     */
    fun getString(key: String): String
    
    /**
     * Устанавливает строковое значение параметра
     * @param key Ключ параметра
     * @param value Значение параметра
     */
    fun setParam(key: String, value: String?)
}
