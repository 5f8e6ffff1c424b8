package ru.dramenia.app.model.system.validation

/**
 * Успешная валидация данных
 */
class ValidationSuccess : ValidationResult<Nothing>()
