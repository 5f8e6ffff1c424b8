/*
 * Flattens a server basket item into a storable entity. Nested modifiers are serialized into one
 * JSON string with the same list type that BasketItemEntityToDomainMapper reads back, and the
 * logotype becomes an absolute path.
 */
package ru.dramenia.app.mapper.catalog.basket

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.dramenia.app.model.data.entity.BasketItemEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.basket.BasketItemResponse
import ru.dramenia.app.model.system.Mapper

class BasketItemResponseToEntityMapper @Inject constructor(private val serverImageConverter: ServerImageConverter,
                                                           private val gson: Gson) : Mapper<BasketItemResponse, BasketItemEntity>() {

    /**
     * A missing costDiscount is stored as -1.0 rather than 0.0, and the min and max amounts keep
     * their nulls. readOnly is true only when isValid is exactly false, so an item with a null
     * isValid is stored as not read-only and later reads back as valid.
     */
    override fun map(source: BasketItemResponse) = BasketItemEntity(
            id = source.id ?: 0,
            productId = source.productId ?: 0,
            modifierId = source.modifierId,
            actionId = source.actionId,
            companyId = source.companyId ?: 0,
            name = source.name,
            description = source.description,
            type = source.type ?: 0,
            logotype = source.logotype.let(serverImageConverter::getAbsolutePath),
            cost = source.cost ?: 0.0,
            costDiscount = source.costDiscount ?: -1.0,
            amount = source.amount ?: 0,
            maxAmount = source.maxAmount,
            minAmount = source.minAmount,
            modifiers = gson.toJson(source.modifiers ?: emptyList<BasketItemResponse>(), object : TypeToken<List<BasketItemResponse>>() {}.type),
            readOnly = source.isValid == false
    )
}
