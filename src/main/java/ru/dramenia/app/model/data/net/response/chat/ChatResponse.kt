/*
 * Describes one entry of a chat list: name and logos, unread count, a preview of the last message,
 * and flags for notifications, activity and comments.
 */
package ru.dramenia.app.model.data.net.response.chat

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson binds each capitalised JSON key named in SerializedName, so LogotypeCompanies fills
 * logotypes and NotificationEnabled fills notificationsEnabled; a key missing from the payload
 * leaves its property null.
 */
data class ChatResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Logotype")
    val logotype: String?,

    @SerializedName("LogotypeCompanies")
    val logotypes: List<String>?,

    @SerializedName("Type")
    val type: Int?,

    @SerializedName("CountNewMessages")
    val countNewMessages: Int?,

    @SerializedName("LastMessageDate")
    val lastMessageDate: Date?,

    @SerializedName("LastMessageText")
    val lastMessageText: String?,

    @SerializedName("LastMessageSenderLogotype")
    val lastMessageSenderLogotype: String?,

    @SerializedName("NotificationEnabled")
    val notificationsEnabled: Boolean?,

    @SerializedName("IsActive")
    val isActive: Boolean?,

    @SerializedName("IsComments")
    val isComments: Boolean?
)
