/*
 * Turns a server response into an ObjectBox ProductEntity. It uses the same null defaults as the
 * domain mapper, and it also keeps the type, using 0 when it is missing. The attachment and prop
 * relations are filled after the entity is built and attached.
 */
package ru.dramenia.app.mapper.catalog.product

import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToEntityMapper
import ru.dramenia.app.model.data.entity.ProductEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.catalog.ProductResponse
import ru.dramenia.app.model.system.Mapper

class ProductResponseToEntityMapper @Inject constructor(
    private val boxStore: BoxStore,
    private val serverImageConverter: ServerImageConverter,
    private val attachmentResponseToEntityMapper: AttachmentResponseToEntityMapper,
    private val dynamicFieldResponseToEntityMapper: DynamicFieldResponseToEntityMapper
) : Mapper<ProductResponse, ProductEntity>() {

    override fun map(source: ProductResponse): ProductEntity {
        return ProductEntity(
            productId = source.id ?: 0,
            name = source.name,
            type = source.type ?: 0,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            cost = source.cost ?: 0.0,
            amount = source.amount ?: 0,
            oldCost = source.oldCost,
            description = source.description,
            available = source.available ?: 0,
            modifiersExist = source.modifiersExist ?: false
        ).also {
            // ObjectBox needs the entity attached to its box before its relations are changed, so
            // this call must come before the clear and addAll calls below.
            boxStore.boxFor(ProductEntity::class.java).attach(it)
            with(it.attachments) {
                // Clearing before adding leaves the relation holding only the children from this
                // response. A missing or empty list leaves it empty.
                clear()
                addAll(attachmentResponseToEntityMapper.map(source.attachments ?: emptyList()))
            }
            with(it.props) {
                clear()
                addAll(dynamicFieldResponseToEntityMapper.map(source.listedProps ?: emptyList()))
            }
        }
    }

}
