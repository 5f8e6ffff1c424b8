/*
 * Creates a dynamic entity by Id. Note that the fields property serializes as Groups.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class DynamicEntityCreateRequest(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Groups")
    val fields: List<DynamicEntityCreateGroupRequest>,
)
