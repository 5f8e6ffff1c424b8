/*
 * Button holding one non-null conversation id alongside the shared title and icon key.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicConversationIdButton(
    title: String?,
    iconKey: String?,
    val conversationId: Long
) : DynamicButton(title, iconKey)
