/*
 * Builds the domain search result from a network search response by handing the company, the
 * category list and the product list to three injected mappers. A null category or product list is
 * replaced by an empty list before mapping, so the result always carries lists. The company is
 * passed to its mapper as it stands, so that mapper decides what a missing company turns into.
 */
package ru.dramenia.app.mapper.company

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.mapper.catalog.CatalogResponseToDomainMapper
import ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.company.SearchResultResponse
import ru.dramenia.app.model.system.Mapper

class SearchResultResponseToDomainMapper @Inject constructor(
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper,
    private val catalogResponseToDomainMapper: CatalogResponseToDomainMapper,
    private val productResponseToDomainMapper: ProductResponseToDomainMapper,
) : Mapper<SearchResultResponse, SearchResult>() {
    override fun map(source: SearchResultResponse): SearchResult {
        val company: Company = companyResponseToDomainMapper.map(source.company)
        // Both list mappers are called with a whole list and return a list. An absent field
        // therefore gives an empty list in the result rather than an error.
        val catalogs: List<Catalog> = catalogResponseToDomainMapper.map(source.categories ?: emptyList())
        val products: List<Product> = productResponseToDomainMapper.map(source.products ?: emptyList())

        return SearchResult(
            company = company,
            categories = catalogs,
            products = products,
        )
    }
}
