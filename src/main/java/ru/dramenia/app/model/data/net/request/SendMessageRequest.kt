/*
 * Describes the JSON body for posting a message to a conversation, which Gson serializes under
 * capitalized keys.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class SendMessageRequest(
    @SerializedName("ConversationId")
    val conversationId: Long,
    @SerializedName("Text")
    val text: String? = null,
    @SerializedName("ListedAttachment")
    val attachments: List<ObjectIdRequest>? = null
)
