package ru.dramenia.app.model.data.net.response.catalog

import com.google.gson.annotations.SerializedName

// Информация о каталоге.
data class CatalogResponse (
    @SerializedName("Id")
    val id: Long?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Logotype")
    val logotype: String?,
    @SerializedName("IsLastLevel")
    val isLastLevel: Boolean?
)
