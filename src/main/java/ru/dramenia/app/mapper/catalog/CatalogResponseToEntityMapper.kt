/*
 * Builds a CatalogEntity from a CatalogResponse; AllCatalogsResponseToEntityMapper uses it to fill
 * a root catalog's child relation. The fields are copied and the logotype path is resolved.
 */
package ru.dramenia.app.mapper.catalog

import javax.inject.Inject
import ru.dramenia.app.model.data.entity.CatalogEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.catalog.CatalogResponse
import ru.dramenia.app.model.system.Mapper

class CatalogResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<CatalogResponse, CatalogEntity>() {

    override fun map(source: CatalogResponse): CatalogEntity {
        return CatalogEntity(
            catalogId = source.id ?: 0,
            name = source.name,
            description = source.description,
            isLastLevel = source.isLastLevel ?: false,
            logotype = serverImageConverter.getAbsolutePath(source.logotype)
        )
    }

}
