/*
 * Lists the kinds a ChatMessage can be marked with.
 */
package ru.dramenia.app.domain.chat

enum class ChatMessageType {
    SYSTEM,
    RATE,

    OUTGOING,

    ORDER,

    INCOMING,
}
