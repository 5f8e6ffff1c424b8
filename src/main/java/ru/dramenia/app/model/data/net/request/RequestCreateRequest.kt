/*
 * Creates a request from a type and a company, both referenced by Id, plus named groups of field
 * values.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class RequestCreateRequest(
    @SerializedName("Type")
    val type: ObjectIdRequest,
    @SerializedName("Company")
    val company: ObjectIdRequest,
    @SerializedName("Groups")
    val groups: List<DynamicFieldGroupRequest>,
)
