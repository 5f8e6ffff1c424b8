/*
 * Gson model of a config's API settings (scheme, url and integer version), each nullable.
 */
package ru.dramenia.app.model.data.net.response.config

import com.google.gson.annotations.SerializedName

data class ConfigApiResponse(
    @SerializedName("scheme") val scheme: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("version") val version: Int?
)
