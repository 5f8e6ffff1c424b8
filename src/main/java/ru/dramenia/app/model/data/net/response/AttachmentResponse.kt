/*
 * Gson model of a media or file attachment with every field nullable, plus integer codes for its
 * type field.
 */
package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

data class AttachmentResponse(
    @SerializedName("Id") val id: Long?,
    @SerializedName("Type") val type: Int?,
    @SerializedName("URL") val url: String?,
    @SerializedName("Scale") val scale: Double?,
    @SerializedName("Thumbnail") val thumbnail: String?,
    @SerializedName("RealName") val realName: String?,
    @SerializedName("Size") val size: Long?,
) {
    /**
     * Expected values of the type field; any other code, or null, matches none of them.
     */
    companion object {
        const val IMAGE_ATTACHMENT_TYPE = 0
        const val VIDEO_ATTACHMENT_TYPE = 1
        const val FILE_ATTACHMENT_TYPE = 2
    }
}
