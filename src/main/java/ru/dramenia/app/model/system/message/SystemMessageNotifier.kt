/*
 * Broadcasts system messages: both send overloads push into one relay, and every current
 * subscriber of notifier receives each message.
 */
package ru.dramenia.app.model.system.message

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Издатель системных сообщений
 */
class SystemMessageNotifier {

  private val notifierRelay: PublishRelay<SystemMessage> = PublishRelay.create()

  val notifier: Observable<SystemMessage> = notifierRelay

  /**
   * Отправить сообщение
   */
  fun send(message: SystemMessage) {
    notifierRelay.accept(message)
  }

  /**
   * Отправить сообщение
   */
  fun send(message: String, type: SystemMessageType = SystemMessageType.SNACK) {
    // Defaults to SNACK, whereas a SystemMessage built directly defaults to TOAST.
    notifierRelay.accept(SystemMessage(message, type))
  }

}
