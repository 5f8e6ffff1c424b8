/*
 * Gson model of a dynamic entity type that names and describes a category and lists the dynamic
 * entities belonging to it.
 */
package ru.dramenia.app.model.data.net.response.dynamicentity

import com.google.gson.annotations.SerializedName

data class DynamicEntityTypeResponse(
    @SerializedName("Name") val name: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("DynamicEntities") val dynamicEntities: List<DynamicEntityResponse>?
)
