/*
 * Gson model of the config root, which only wraps the "api" object and is null when that key is
 * absent.
 */
package ru.dramenia.app.model.data.net.response.config

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("api")
    val api: ConfigApiResponse?
)
