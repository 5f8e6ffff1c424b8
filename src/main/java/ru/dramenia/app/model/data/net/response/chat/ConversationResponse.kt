/*
 * Carries a conversation's header from the server: name, type, logos and message count, plus the
 * IdObject key, which Gson stores in companyId; any key missing from the payload leaves its
 * property null.
 */
package ru.dramenia.app.model.data.net.response.chat

import com.google.gson.annotations.SerializedName

data class ConversationResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Type")
    val type: Int?,

    @SerializedName("Logotype")
    val logotype: String?,

    @SerializedName("LogotypeCompanies")
    val logotypes: List<String>?,

    @SerializedName("IdObject")
    val companyId: Int?,

    @SerializedName("CountMessages")
    val countMessages: Int?
)
