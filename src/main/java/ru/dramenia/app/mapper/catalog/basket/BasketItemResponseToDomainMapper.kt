/*
 * Converts a server basket item into the domain BasketItem, sets missing numbers to 0 or 0.0 and a
 * missing isValid to false, and turns the logotype into an absolute path. Modifiers are items of
 * the same response type, so the method calls itself through the list form of map. Each child is
 * then linked back to its parent.
 */
package ru.dramenia.app.mapper.catalog.basket

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.basket.BasketItemResponse
import ru.dramenia.app.model.system.Mapper

class BasketItemResponseToDomainMapper @Inject constructor(private val serverImageConverter: ServerImageConverter) : Mapper<BasketItemResponse, BasketItem>() {

    override fun map(source: BasketItemResponse): BasketItem {
        val basketItem = BasketItem(
                id = source.id ?: 0,
                modifierId = source.modifierId,
                productId = source.productId ?: 0,
                actionId = source.actionId,
                name = source.name,
                description = source.description,
                type = source.type,
                logotype = source.logotype.let(serverImageConverter::getAbsolutePath),
                cost = source.cost ?: 0.0,
                costDiscount = source.costDiscount ?: 0.0,
                amount = source.amount ?: 0,
                companyId = source.companyId ?: 0,
                maxAmount = source.maxAmount ?: 0,
                minAmount = source.minAmount ?: 0,
                modifiers = (source.modifiers ?: emptyList())
                        .let {
                            // An empty or missing modifier list ends the recursion here, without
                            // calling the list mapper.
                            if (it.isEmpty()) emptyList()
                            else map(it)
                        },
                isValid = source.isValid ?: false
        )
        // Parent links can only be set after construction, because the child list is built before
        // the parent object exists.
        basketItem.modifiers.forEach { it.parentModifier = basketItem }
        return basketItem
    }
}
