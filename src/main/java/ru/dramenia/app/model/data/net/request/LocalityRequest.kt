/*
 * Gson body that identifies a locality by its Id alone.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class LocalityRequest(
    @SerializedName("Id")
    val id: Long
)
