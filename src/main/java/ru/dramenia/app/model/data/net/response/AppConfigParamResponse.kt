/*
 * Gson model for one configuration entry: a key and a nullable value.
 */
package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

data class AppConfigParamResponse(
    @SerializedName("Key") val key: String,
    @SerializedName("Value") val value: String?
)
