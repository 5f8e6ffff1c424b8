/*
 * Labels a group of dynamic fields; Gson binds the properties to the JSON keys Name and Fields.
 */
package ru.dramenia.app.domain.dynamicentity

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.domain.dynamicfield.DynamicField

data class DynamicEntityFieldGroup(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Fields")
    val fields: List<DynamicField<*>>,
)
