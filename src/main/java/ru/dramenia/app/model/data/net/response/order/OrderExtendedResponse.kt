/*
 * Models a full order as Gson reads it from JSON, nesting item lines, company, status, payment
 * type, review and delivery objects. Most properties are nullable, while state, status,
 * paymentStatus and reviewAllowed are declared non-null.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

import java.util.Date

import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.data.net.response.review.ReviewResponse

/**
 * The JSON keys RecallAllowed and Recall are read into reviewAllowed and review, and OrderList
 * into items. Total, totalDiscount and deliveryCost are held as separate Double values, and this
 * class does no arithmetic on them.
 */
data class OrderExtendedResponse (
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("Date")
        val date: Date?,
        @SerializedName("OrderList")
        val items: List<OrderItemResponse>?,
        @SerializedName("Total")
        val total: Double?,
        @SerializedName("TotalDiscount")
        val totalDiscount: Double?,
        @SerializedName("Company")
        val company: CompanyResponse?,
        @SerializedName("State")
        val state: Int,
        @SerializedName("Status")
        val status: OrderStatusResponse,
        @SerializedName("PaymentStatus")
        val paymentStatus: String,
        @SerializedName("RecallAllowed")
        val reviewAllowed: Boolean,
        @SerializedName("Recall")
        val review: ReviewResponse?,
        @SerializedName("PaymentType")
        val paymentType: OrderPaymentTypeResponse?,
        @SerializedName("Comment")
        val comment: String?,
        @SerializedName("Delivery")
        val delivery: OrderDeliveryResponse?,
        @SerializedName("DeliveryCost")
        val deliveryCost: Double?
)
