/*
 * Holds chat list start options; isRootScreen defaults to false when omitted.
 */
package ru.dramenia.app.presentation.chat.list

data class ChatsListStartParams(
    val isRootScreen: Boolean = false
)
