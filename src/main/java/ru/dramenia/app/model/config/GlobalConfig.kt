package ru.dramenia.app.model.config

/**
 * Глобальная конфигурация приложения
 */
interface GlobalConfig {

    /**
     * Флаг первого запуска приложения
     */
    var isFirstOpen: Boolean

    /**
     * Идентификатор компании
     */
    var companyId: Long

    /**
     * Требуется ли авторизация пользователя
     */
    var authRequired: Boolean

    /**
     * Режим подтверждения возраста
     */
    fun getOnlyForAdult(): Boolean

    /**
     * This var sits beside the read-only onlyForAdult, so the age check can be recorded as passed
     * even though the age requirement itself cannot be set through this interface.
     */
    var onlyForAdultChecked: Boolean

    /**
     * Рекламный идентификатор
     */
    val keyAds: String

    /**
     * Время последней синхронизации
     */
    var syncTimestamp: Long

    /**
     * Минимальная версия приложения для Android
     */
    var appMinAndroid: Int

    /**
     * Текущая версия приложения для Android
     */
    var appCurrentAndroid: Int

    /**
     * Путь к серверу
     */
    var serverPath: String?

    /**
     * Показывать ли кнопку перехода в демо-режим
     */
    val demoModeAvailable: Boolean

    /**
     * Получает значение параметра
     * @param key Ключ параметра
     * @param defaultValue Значение по умолчанию
     * @return Значение параметра или defaultValue
     */
    fun getBooleanParam(key: String, defaultValue: Boolean = false): Boolean

    /**
     * Unlike the overload above, this returns null when no value is found, so a missing key can be
     * told apart from an explicit false.
     */
    fun getBooleanParam(key: String): Boolean?
    
    /**
     * Получает строковое значение параметра
     * @param key Ключ параметра
     * @return Строковое значение параметра или null
     */
    fun getStringParam(key: String): String?

    /**
     * Получает список строковых значений параметра
     * @param key Ключ параметра
     * @return Список строк или null
     */
    fun getStringList(key: String): List<String>?
    
    /**
     * Получает все параметры
     * @return Map с ключами и значениями
     */
    fun getAll(): Map<String, *>

    /**
     * Устанавливает параметр
     * @param key Ключ параметра
     * @param value Значение параметра
     */
    fun setParam(key: String, value: String?)

    /**
     * This is separate from demoModeAvailable, which only controls whether the demo-mode button is
     * shown.
     */
    fun isDemoMode(): Boolean
}
