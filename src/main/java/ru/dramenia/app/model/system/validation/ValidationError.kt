package ru.dramenia.app.model.system.validation

/**
 * Неуспешная валидация данных
 */
class ValidationError<E>(val message: CharSequence, val payload: E) : ValidationResult<E>()
