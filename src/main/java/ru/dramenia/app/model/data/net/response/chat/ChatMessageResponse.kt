/*
 * Holds one chat message as Gson reads it from a server response: its conversation, dispatch time,
 * text, sender details, type, a blocked flag, an optional order and a list of attachments.
 */
package ru.dramenia.app.model.data.net.response.chat

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.AttachmentResponse
import ru.dramenia.app.model.data.net.response.order.OrderResponse

/**
 * Gson matches JSON keys by the SerializedName values rather than the property names, so
 * DateDispatch fills date and ListedAttachment fills attachments; every property is nullable
 * because any key absent from the payload is left null, so callers must check each one.
 */
data class ChatMessageResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("ConversationId")
    val conversationId: Long?,

    @SerializedName("DateDispatch")
    val date: Date?,

    @SerializedName("Text")
    val text: String?,

    @SerializedName("SenderName")
    val senderName: String?,

    @SerializedName("SenderLogotype")
    val senderLogotype: String?,

    @SerializedName("SenderId")
    val senderId: Long?,

    @SerializedName("Type")
    val type: Int?,

    @SerializedName("IsBlocked")
    val isBlocked: Boolean?,

    @SerializedName("Order")
    val orderData: OrderResponse?,

    @SerializedName("ListedAttachment")
    val attachments: List<AttachmentResponse>?
)
