/*
 * Bundles company ids and a chat name as input for creating a chat.
 */
package ru.dramenia.app.domain.chat

class ChatCreateParams(val companiesIds: LongArray, val chatName: String)
