/*
 * Gson model of one catalog node returned by the server, with the same fields as CatalogResponse
 * plus its child catalogs and products.
 */
package ru.dramenia.app.model.data.net.response.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON is left null; callers must check before
 * use.
 */
data class AllCatalogsResponse (
    @SerializedName("Id")
    val id: Long?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Logotype")
    val logotype: String?,
    @SerializedName("IsLastLevel")
    val isLastLevel: Boolean?,

    @SerializedName("Catalogs")
    val catalogs: List<CatalogResponse>?,
    @SerializedName("Products")
    val products: List<ProductResponse>?
)
