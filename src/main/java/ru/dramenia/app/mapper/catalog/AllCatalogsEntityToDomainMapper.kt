/*
 * Turns a stored root catalog and its child catalogs and products into the AllCatalogs domain
 * object. Each child list goes to its own single-item mapper, and the logotype is resolved through
 * ServerImageConverter.
 */
package ru.dramenia.app.mapper.catalog

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.AllCatalogs
import ru.dramenia.app.mapper.catalog.product.ProductEntityToDomainMapper
import ru.dramenia.app.model.data.entity.AllCatalogsEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.system.Mapper

class AllCatalogsEntityToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val catalogEntityToDomainMapper: CatalogEntityToDomainMapper,
    private val productEntityToDomainMapper: ProductEntityToDomainMapper
) : Mapper<AllCatalogsEntity, AllCatalogs>() {
    override fun map(source: AllCatalogsEntity): AllCatalogs {
        return AllCatalogs(
            id = source.catalogId,
            name = source.name,
            description = source.description,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            isLastLevel = source.isLastLevel ?: false,
            catalogs = catalogEntityToDomainMapper.map(source.catalogs),
            products = productEntityToDomainMapper.map(source.products)
        )
    }
}
