package ru.dramenia.app.model.system.message

/**
 * Сущность системного сообщения
 */
data class SystemMessage(
  val text: String,
  val type: SystemMessageType = SystemMessageType.TOAST
)
