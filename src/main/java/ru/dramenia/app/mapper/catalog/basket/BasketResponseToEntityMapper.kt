/*
 * Builds a storable basket entity from a server response and fills scalar fields with defaults. It
 * then sets the company target, attaches the entity to the ObjectBox store and only after that
 * rewrites the ToMany relations. Each relation is cleared and refilled, so what it held before is
 * replaced by the response contents. Basket items get a running order index that
 * BasketEntityToDomainMapper later sorts by.
 */
package ru.dramenia.app.mapper.catalog.basket

import io.objectbox.BoxStore
import javax.inject.Inject
import ru.dramenia.app.mapper.catalog.product.ProductResponseToEntityMapper
import ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper
import ru.dramenia.app.model.data.entity.BasketEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.basket.BasketResponse
import ru.dramenia.app.model.system.Mapper

class BasketResponseToEntityMapper @Inject constructor(private val companyResponseToEntityMapper: CompanyResponseToEntityMapper,
                                                       private val basketItemResponseToEntityMapper: BasketItemResponseToEntityMapper,
                                                       private val productResponseToEntityMapper: ProductResponseToEntityMapper,
                                                       private val serverImageConverter: ServerImageConverter,
                                                       private val boxStore: BoxStore) : Mapper<BasketResponse, BasketEntity>() {

    override fun map(source: BasketResponse): BasketEntity {

        val basket = BasketEntity(
                id = source.id ?: 0,
                date = source.date,
                total = source.total ?: 0.0,
                totalDiscount = source.totalDiscount ?: 0.0,
                paymentUrl = source.paymentUrl.let(serverImageConverter::getAbsolutePath),
                isValid = source.isValid ?: false,
                problem = source.problem,
                info = source.info,
                warning = source.warning
        )

        // A response without a company leaves the target null, which the cast in
        // BasketEntityToDomainMapper does not accept.
        basket.company.target = source.company?.let { companyResponseToEntityMapper.map(it) }

        // the entity has to be attached to the box before its ToMany relations are modified
        boxStore.boxFor(BasketEntity::class.java).attach(basket)

        // Clearing first makes the call replace the relation rather than append to it, so mapping
        // the same basket twice does not duplicate its items.
        basket.products.clear()
        // Each item's order is its position in the response list, so three items get 0, 1 and 2. A
        // null list leaves the relation empty.
        basket.products.addAll(basketItemResponseToEntityMapper.map(source.products
                ?: emptyList()).mapIndexed { index, basketEntity ->
            basketEntity.order = index
            basketEntity
        })

        // Alternative and associated products are replaced with the same clear-then-add steps,
        // without an order index.
        basket.alternativeProduct.clear()
        basket.alternativeProduct.addAll(productResponseToEntityMapper.map(source.alternativeProduct
                ?: emptyList()))

        basket.associateProduct.clear()
        basket.associateProduct.addAll(productResponseToEntityMapper.map(source.associateProduct ?: emptyList()))

        return basket
    }
}
