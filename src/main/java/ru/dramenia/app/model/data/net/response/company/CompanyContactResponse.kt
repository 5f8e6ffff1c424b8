/*
 * Gson builds one company contact entry from JSON; every field is nullable, so keys missing from
 * the payload become null.
 */
package ru.dramenia.app.model.data.net.response.company

import com.google.gson.annotations.SerializedName

data class CompanyContactResponse(
        @SerializedName("Type") val type: String?,
        @SerializedName("Alias") val alias: String?,
        @SerializedName("Value") val value: String?,
        @SerializedName("Comment") val comment: String?,
        @SerializedName("IconName") val iconName: String?
)
