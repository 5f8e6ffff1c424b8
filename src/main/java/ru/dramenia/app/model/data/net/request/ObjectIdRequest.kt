/*
 * Generic reference body holding only an Id, which may be null.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class ObjectIdRequest(
    @SerializedName("Id")
    val id: Long?,
)
