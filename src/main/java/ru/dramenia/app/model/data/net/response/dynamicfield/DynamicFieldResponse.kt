/*
 * Holds one dynamic field as Gson reads it from a server JSON response: its id, name, numeric
 * type, text value, attachments, list of source strings and whether it is required.
 */
package ru.dramenia.app.model.data.net.response.dynamicfield

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.response.AttachmentResponse

data class DynamicFieldResponse(
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Type")
        val type: Int?,
        @SerializedName("Value")
        val value: String?,
        @SerializedName("ListedAttachment")
        val attachments: List<AttachmentResponse>?,
        @SerializedName("Source")
        val source: List<String>?,
        @SerializedName("Required")
        val required: Boolean?
)
