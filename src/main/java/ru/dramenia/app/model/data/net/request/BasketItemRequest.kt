/*
 * Gson body for one basket line. Every field defaults to null, and Modifiers nests further
 * BasketItemRequest entries, so a product and its modifiers share one shape.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class BasketItemRequest(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("ProductId")
    val productId: Long? = null,
    @SerializedName("CompanyId")
    val companyId: Long? = null,
    @SerializedName("ActionId")
    val actionId: Long? = null,
    @SerializedName("ModifierId")
    val modifierId: Long? = null,
    @SerializedName("Amount")
    val amount: Int? = null,
    @SerializedName("Modifiers")
    val modifiers: List<BasketItemRequest>? = null,
)
