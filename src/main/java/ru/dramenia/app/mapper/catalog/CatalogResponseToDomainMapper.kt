/*
 * Converts a CatalogResponse straight into a Catalog domain object with no stored entity in
 * between. The field defaults match the entity-based mappers.
 */
package ru.dramenia.app.mapper.catalog

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.catalog.CatalogResponse
import ru.dramenia.app.model.system.Mapper

class CatalogResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<CatalogResponse, Catalog>() {
    override fun map(source: CatalogResponse): Catalog {
        return Catalog(
            id = source.id ?: 0,
            name = source.name,
            description = source.description,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            isLastLevel = source.isLastLevel ?: false
        )
    }
}
