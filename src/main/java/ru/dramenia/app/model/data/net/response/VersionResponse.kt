/*
 * Holds the minimum and current Android app version numbers that Gson reads from JSON.
 */
package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("AppMinAndroid")
    val appMinAndroid: Int,
    @SerializedName("AppCurrentAndroid")
    val appCurrentAndroid: Int
)
