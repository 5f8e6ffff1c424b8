package ru.dramenia.app.model.system.message

/**
 * Типы системных сообщений
 */
enum class SystemMessageType {
  /**
   * Краткое сообщение в виде всплывающей подсказки
   */
  TOAST,

  /**
   * Длительное сообщение в виде всплывающей подсказки
   */
  LONG_TOAST,

  /**
   * Диалоговое окно
   */
  DIALOG,

  /**
   * Сообщение в виде [android.support.design.widget.Snackbar]
   */
  SNACK
}
