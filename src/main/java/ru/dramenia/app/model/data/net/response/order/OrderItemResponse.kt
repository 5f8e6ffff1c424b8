/*
 * Describes one line of an order as Gson reads it. It holds a product id, name, logotype string
 * and amount, with cost and discounted cost as Doubles.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

data class OrderItemResponse (
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Logotype")
        val logotype: String?,
        @SerializedName("Amount")
        val amount: Int?,
        @SerializedName("Cost")
        val cost: Double?,
        @SerializedName("CostDiscount")
        val costDiscount: Double?
)
