/*
 * Gson body for one group of dynamic field values, serialized under Fields.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class DynamicEntityCreateGroupRequest(
    @SerializedName("Fields")
    val fields: List<DynamicFieldRequest>,
)
