/*
 * Builds the stored root catalog from a server response. The root fields are copied first, then
 * the entity is attached to its ObjectBox box. Its child catalog and product relations are then
 * emptied and refilled from the response lists.
 */
package ru.dramenia.app.mapper.catalog

import io.objectbox.BoxStore
import javax.inject.Inject
import ru.dramenia.app.mapper.catalog.product.ProductResponseToEntityMapper
import ru.dramenia.app.model.data.entity.AllCatalogsEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.catalog.AllCatalogsResponse
import ru.dramenia.app.model.repository.catalog.CatalogRepository
import ru.dramenia.app.model.system.Mapper

class AllCatalogsResponseToEntityMapper @Inject constructor(
    private val boxStore: BoxStore,
    private val serverImageConverter: ServerImageConverter,
    private val catalogResponseToEntityMapper: CatalogResponseToEntityMapper,
    private val productResponseToEntityMapper: ProductResponseToEntityMapper
) : Mapper<AllCatalogsResponse, AllCatalogsEntity>() {

    override fun map(source: AllCatalogsResponse): AllCatalogsEntity {
        val rootCatalog = AllCatalogsEntity(
            // A missing or zero id stands for the root catalog
            catalogId = source.id.takeIf { it != 0L } ?: CatalogRepository.TOP_LEVEL_CATALOG_ID,
            name = source.name,
            description = source.description,
            isLastLevel = source.isLastLevel ?: false,
            logotype = serverImageConverter.getAbsolutePath(source.logotype)
        )
        // Attaching before the relation lists are touched lets ObjectBox track them on an entity
        // built with an assigned id. The changes reach the store only when the entity is put.
        boxStore.boxFor(AllCatalogsEntity::class.java).attach(rootCatalog)
        rootCatalog.catalogs.apply {
            // Clearing first leaves the relation holding only this response's catalogs, not also
            // any already stored under the same id. A null list leaves it empty.
            clear()
            // Children go through CatalogResponseToEntityMapper, where a null id becomes 0 rather
            // than the top-level catalog id used for the root above.
            addAll(catalogResponseToEntityMapper.map(source.catalogs ?: listOf()))
        }
        rootCatalog.products.apply {
            clear()
            addAll(productResponseToEntityMapper.map(source.products ?: listOf()))
        }
        return rootCatalog
    }
}
