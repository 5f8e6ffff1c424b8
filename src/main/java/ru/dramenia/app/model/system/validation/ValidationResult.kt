package ru.dramenia.app.model.system.validation

/**
 * Результат валидации данных
 */
sealed class ValidationResult<E> {

  companion object {

    /**
     * Ошибка валидации без дополнительных данных
     */
    fun Error(message: CharSequence) = ValidationError(message, Unit)
  }
}
