package ru.dramenia.app.domain.user

/**
 * Дополнительные поля данных о пользователе
 * @property id Long
 * @property name [String] название поля
 * @property order Int
 * @property type Int
 * @property value [String] значение поля
 */
data class UserField(
    private val id: Long,
    private val name: String?,
    private val order: Int,
    private val type: Int,
    private val value: String?
)
