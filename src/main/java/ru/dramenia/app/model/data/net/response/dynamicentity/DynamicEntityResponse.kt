/*
 * Gson model of a dynamic entity that carries identity, display text, icon, key and instance name.
 */
package ru.dramenia.app.model.data.net.response.dynamicentity

import com.google.gson.annotations.SerializedName

/**
 * Fields nest two levels deep: each entry in groups holds its own nullable list of field
 * responses.
 */
data class DynamicEntityResponse(
    @SerializedName("Id") val id: Long?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("Key") val key: String?,
    @SerializedName("InstanceName") val instanceName: String?,
    @SerializedName("Groups") val groups: List<DynamicEntityFieldGroupResponse>?
)
