/*
 * Converts a stored product entity into the domain model and picks the Goods or Service subtype
 * from its numeric type. The injected attachment and dynamic-field mappers convert the nested
 * attachments and props. This class only copies the plain fields and chooses the subtype.
 */
package ru.dramenia.app.mapper.catalog.product

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldEntityToDomainMapper
import ru.dramenia.app.model.data.entity.ProductEntity
import ru.dramenia.app.model.system.Mapper

class ProductEntityToDomainMapper @Inject constructor(
    private val attachmentEntityToDomainMapper: AttachmentEntityToDomainMapper,
    private val dynamicFieldEntityToDomainMapper: DynamicFieldEntityToDomainMapper
) : Mapper<ProductEntity, Product>() {

    /**
     * Both branches copy the same shared fields, but only Goods takes amount and modifiersExist. A
     * service entity therefore loses those values. For example, an entity with type 2 and amount 5
     * becomes a Service with no amount at all.
     */
    override fun map(source: ProductEntity): Product {
        // Type 1 is goods; any other type maps to a service
        return when (source.type) {
            // Only the exact value 1 selects Goods. A type of 0, which
            // ProductResponseToEntityMapper stores when the server leaves the type out, ends up as
            // a Service.
            1 ->
                Goods(
                    id = source.productId,
                    name = source.name,
                    logotype = source.logotype,
                    cost = source.cost,
                    oldCost = source.oldCost,
                    description = source.description,
                    available = source.available,
                    attachments = attachmentEntityToDomainMapper.map(source.attachments),
                    props = dynamicFieldEntityToDomainMapper.map(source.props),
                    amount = source.amount,
                    modifiersExist = source.modifiersExist
                )
            else ->
                Service(
                    id = source.productId,
                    name = source.name,
                    logotype = source.logotype,
                    cost = source.cost,
                    oldCost = source.oldCost,
                    description = source.description,
                    available = source.available,
                    attachments = attachmentEntityToDomainMapper.map(source.attachments),
                    props = dynamicFieldEntityToDomainMapper.map(source.props)
                )
        }
    }
}
