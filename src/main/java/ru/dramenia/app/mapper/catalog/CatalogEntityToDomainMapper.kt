/*
 * Converts a stored CatalogEntity into a flat Catalog domain object. The logotype is resolved
 * through ServerImageConverter, and no child catalogs or products are carried over.
 */
package ru.dramenia.app.mapper.catalog

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.model.data.entity.CatalogEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.system.Mapper

class CatalogEntityToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<CatalogEntity, Catalog>() {
    override fun map(source: CatalogEntity): Catalog {
        return Catalog(
            id = source.catalogId,
            name = source.name,
            description = source.description,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            isLastLevel = source.isLastLevel ?: false
        )
    }
}
