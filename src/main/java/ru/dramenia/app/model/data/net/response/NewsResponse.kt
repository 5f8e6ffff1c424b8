package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.domain.advertisement.Advertisement
import ru.dramenia.app.model.data.net.response.chat.ConversationResponse
import ru.dramenia.app.model.data.net.response.company.CompanyResponse

/**
 * REST response data object for news from company.
 */
data class NewsResponse(
    @SerializedName(value = "Id") val id: Long?,
    @SerializedName(value = "DatePost") val datePost: Date?,
    @SerializedName(value = "Name") val name: String?,
    @SerializedName(value = "Text") val text: String?,
    @SerializedName(value = "ActionText") val actionText: String?,
    @SerializedName(value = "Dislike") val dislike: Int?,
    @SerializedName(value = "Like") val like: Int?,
    @SerializedName(value = "IsAction") val isAction: Boolean?,
    @SerializedName(value = "IsMarked") val marked: Boolean?,
    @SerializedName(value = "Company") val company: CompanyResponse?,
    @SerializedName(value = "Conversation") val conversation: ConversationResponse?,
    @SerializedName(value = "Attachments") val attachments: List<AttachmentResponse>?,
    @SerializedName(value = "Poll") val poll: PollResponse?,
    @SerializedName(value = "IsActive") val isActive: Boolean?,
    @SerializedName(value = "IsUsed") val isUsed: Boolean?,
    @SerializedName(value = "Advertisement") val advertisement: Advertisement?
)
