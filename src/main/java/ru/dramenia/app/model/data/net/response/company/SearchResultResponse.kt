/*
 * Gson model of a search result that ties one company to its matching catalogs and products.
 */
package ru.dramenia.app.model.data.net.response.company

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.response.catalog.CatalogResponse
import ru.dramenia.app.model.data.net.response.catalog.ProductResponse

/**
 * Catalogs and products are nullable, so a missing JSON key leaves null rather than an empty list.
 */
data class SearchResultResponse(
    @SerializedName("Company") val company: CompanyResponse,
    @SerializedName("Catalogs") val categories: List<CatalogResponse>?,
    @SerializedName("Products") val products: List<ProductResponse>?
)
