/*
 * Builds a domain BasketItem from a stored item entity and fills null company ids and amount
 * limits with 0. The nested modifiers are rebuilt from the JSON string that
 * BasketItemResponseToEntityMapper wrote: the string is decoded to responses, which then go
 * through BasketItemResponseToDomainMapper.
 */
package ru.dramenia.app.mapper.catalog.basket

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.model.data.entity.BasketItemEntity
import ru.dramenia.app.model.data.net.response.basket.BasketItemResponse
import ru.dramenia.app.model.system.Mapper

class BasketItemEntityToDomainMapper @Inject constructor(private val basketItemResponseToDomainMapper: BasketItemResponseToDomainMapper,
                                                         private val gson: Gson) : Mapper<BasketItemEntity, BasketItem>() {

    /**
     * A null modifiers string is replaced by an empty one. Gson's fromJson returns null for that,
     * so the elvis operator yields an empty list. isValid is the inverse of readOnly, so an item
     * stored with readOnly false is reported as valid.
     */
    override fun map(source: BasketItemEntity) = BasketItem(
            id = source.id,
            productId = source.productId,
            companyId = source.companyId ?: 0,
            name = source.name,
            description = source.description,
            logotype = source.logotype,
            cost = source.cost,
            costDiscount = source.costDiscount,
            actionId = source.actionId,
            modifierId = source.modifierId,
            type = source.type,
            minAmount = source.minAmount ?: 0,
            maxAmount = source.maxAmount ?: 0,
            // modifiers are stored in the entity as a JSON list of responses
            modifiers = basketItemResponseToDomainMapper.map(gson.fromJson(source.modifiers ?: "", object : TypeToken<List<BasketItemResponse>>() {}.type)
                    ?: emptyList()),
            isValid = !source.readOnly,
            amount = source.amount
    )
}
