/*
 * Gson builds one company category from JSON, with a parent id and any nested child categories of
 * the same type.
 */
package ru.dramenia.app.model.data.net.response.company

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so two instances compare by reference.
 */
class CompanyCategoryResponse(
        @SerializedName("Id") val id: Long,
        @SerializedName("Name") val name: String,
        @SerializedName("Icon") val icon: String?,
        @SerializedName("Logotype") val logotype: String?,
        @SerializedName("ParentId") val parentId: Long?,
        @SerializedName("ChildCategoryCompany") val childCategory: List<CompanyCategoryResponse>?
)
