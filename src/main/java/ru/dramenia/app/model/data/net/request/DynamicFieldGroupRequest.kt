/*
 * A named group of field values, where Name may be null but Fields is required.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class DynamicFieldGroupRequest(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Fields")
    val fields: List<DynamicFieldRequest>,
)
