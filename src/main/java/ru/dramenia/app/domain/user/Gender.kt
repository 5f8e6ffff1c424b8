package ru.dramenia.app.domain.user

/**
 * Пол пользователя
 */
enum class Gender {
    /**
     * Значение не указано
     */
    NONE,
    /**
     * мужской
     */
    MALE,
    /**
     * женский
     */
    FEMALE
}
