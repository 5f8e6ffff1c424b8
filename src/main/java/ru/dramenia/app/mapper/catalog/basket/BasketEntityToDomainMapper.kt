/*
 * Turns a stored basket entity and its relations into the domain Basket. The company, the item
 * list and both product lists go to their own mappers, and the other fields are copied as they
 * are. Items come out in the order that BasketResponseToEntityMapper recorded when it saved them.
 */
package ru.dramenia.app.mapper.catalog.basket

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.mapper.catalog.product.ProductEntityToDomainMapper
import ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper
import ru.dramenia.app.model.data.entity.BasketEntity
import ru.dramenia.app.model.data.entity.CompanyEntity
import ru.dramenia.app.model.system.Mapper

class BasketEntityToDomainMapper @Inject constructor(private val companyEntityToDomainMapper: CompanyEntityToDomainMapper,
                                                     private val basketItemEntityToDomainMapper: BasketItemEntityToDomainMapper,
                                                     private val productEntityToDomainMapper: ProductEntityToDomainMapper) : Mapper<BasketEntity, Basket>() {

    /**
     * The cast needs the company relation to have a target, and a null target makes it throw.
     * Items are sorted by their stored order index, so entries held as 2, 0, 1 come back as 0, 1,
     * 2, which is the server's original order.
     */
    override fun map(source: BasketEntity) = Basket(
            id = source.id,
            date = source.date,
            company = companyEntityToDomainMapper.map(source.company.target as CompanyEntity),
            products = basketItemEntityToDomainMapper.map(source.products.sortedBy { it.order }),
            total = source.total,
            alternativeProduct = productEntityToDomainMapper.map(source.alternativeProduct),
            associateProduct = productEntityToDomainMapper.map(source.associateProduct),
            totalDiscount = source.totalDiscount,
            paymentUrl = source.paymentUrl,
            isValid = source.isValid,
            problem = source.problem,
            info = source.info,
            warning = source.warning)
}
