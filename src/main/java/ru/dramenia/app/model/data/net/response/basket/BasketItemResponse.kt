/*
 * Holds one basket line as Gson reads it from a JSON object whose capitalized keys map to fields
 * through SerializedName; every field is nullable, so an absent key yields null instead of an
 * error.
 */
package ru.dramenia.app.model.data.net.response.basket

import com.google.gson.annotations.SerializedName

/**
 * Modifiers reuses this same type, so a line can hold nested child lines to any depth, and callers
 * must check null at each level.
 */
data class BasketItemResponse (

   @SerializedName("Id")
   val id: Long?,
   @SerializedName("ModifierId")
   val modifierId: Long?,
   @SerializedName("ProductId")
   val productId: Long?,
   @SerializedName("CompanyId")
   val companyId: Long?,
   @SerializedName("ActionId")
   val actionId: Long?,
   @SerializedName("Name")
   val name: String?,
   @SerializedName("Description")
   val description: String?,
   @SerializedName("Logotype")
   val logotype: String?,
   @SerializedName("Amount")
   val amount: Int?,
   @SerializedName("MinAmount")
   val minAmount: Int?,
   @SerializedName("MaxAmount")
   val maxAmount: Int?,
   @SerializedName("Cost")
   val cost: Double?,
   @SerializedName("CostDiscount")
   val costDiscount: Double?,
   @SerializedName("Type")
   val type: Int?,
   @SerializedName("Modifiers")
   val modifiers: List<BasketItemResponse>?,
   @SerializedName("IsValid")
   val isValid: Boolean?
)
