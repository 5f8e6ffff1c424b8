/*
 * Holds the key string "conversationId" as a constant in its companion object.
 */
package ru.dramenia.app.model.fcm

class NotificationHandler {

    companion object {
        const val CHAT_ID = "conversationId"
    }
}
