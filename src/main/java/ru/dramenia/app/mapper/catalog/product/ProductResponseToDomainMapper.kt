/*
 * Builds a domain product straight from a server response, without going through the stored
 * entity. Missing fields get defaults here: id, amount and available become 0, cost becomes 0.0
 * and modifiersExist becomes false. Missing attachment or prop lists become empty lists before
 * they are passed on. The logotype goes through ServerImageConverter.getAbsolutePath, so the
 * domain model holds the converted path rather than the raw server value.
 */
package ru.dramenia.app.mapper.catalog.product

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.catalog.ProductResponse
import ru.dramenia.app.model.system.Mapper

class ProductResponseToDomainMapper @Inject constructor(
    private val attachmentResponseToDomainMapper: AttachmentResponseToDomainMapper,
    private val dynamicFieldResponseToDomainMapper: DynamicFieldResponseToDomainMapper,
    private val serverImageConverter: ServerImageConverter
) : Mapper<ProductResponse, Product>() {

    /**
     * name, oldCost and description are passed through unchanged, with no defaults, so they keep
     * whatever nullability the response has.
     */
    override fun map(source: ProductResponse): Product {
        // Type 1 is goods; any other or missing type maps to a service
        return when (source.type) {
            // A Goods result also receives amount and modifiersExist, while a Service built from
            // the same response drops them. For example, a response with a null type and amount 3
            // gives a Service without any amount.
            1 ->
                Goods(
                    id = source.id ?: 0,
                    name = source.name,
                    logotype = serverImageConverter.getAbsolutePath(source.logotype),
                    cost = source.cost ?: 0.0,
                    oldCost = source.oldCost,
                    description = source.description,
                    available = source.available ?: 0,
                    attachments = attachmentResponseToDomainMapper.map(source.attachments ?: emptyList()),
                    props = dynamicFieldResponseToDomainMapper.map(source.listedProps ?: emptyList()),
                    amount = source.amount ?: 0,
                    modifiersExist = source.modifiersExist ?: false
                )
            else ->
                Service(
                    id = source.id ?: 0,
                    name = source.name,
                    logotype = serverImageConverter.getAbsolutePath(source.logotype),
                    cost = source.cost ?: 0.0,
                    oldCost = source.oldCost,
                    description = source.description,
                    available = source.available ?: 0,
                    attachments = attachmentResponseToDomainMapper.map(source.attachments ?: emptyList()),
                    props = dynamicFieldResponseToDomainMapper.map(source.listedProps ?: emptyList())
                )
        }
    }
}
