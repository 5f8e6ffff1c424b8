/*
 * Gson model of a named group of dynamic fields, read from an entity's "Groups" list to bundle
 * related fields together.
 */
package ru.dramenia.app.model.data.net.response.dynamicentity

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse

data class DynamicEntityFieldGroupResponse(
    @SerializedName("Name") val name: String?,
    @SerializedName("Fields") val fields: List<DynamicFieldResponse>?
)
