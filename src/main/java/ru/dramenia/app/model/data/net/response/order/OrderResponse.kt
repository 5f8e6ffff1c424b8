/*
 * Holds an order read by Gson: its id, line items from "OrderList", and totals.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so Gson leaves any missing key as null.
 */
data class OrderResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("OrderList")
    val items: List<OrderItemResponse>?,

    @SerializedName("Total")
    val total: Double?,

    @SerializedName("TotalDiscount")
    val totalDiscount: Double?,

    @SerializedName("UsedBonusPoints")
    val usedBonusPoints: Double?,

    @SerializedName("DeliveryCost")
    val deliveryCost: Double?
)
