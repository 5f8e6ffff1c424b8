/*
 * Wraps one server URL that Gson reads from the lowercase "url" key.
 */
package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

data class ServerUrlResponse(
    @SerializedName("url")
    val url: String?
)
