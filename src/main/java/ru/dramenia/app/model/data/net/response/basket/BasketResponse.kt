/*
 * Holds a whole basket as Gson reads it: the company, the order lines as BasketItemResponse,
 * suggested products, totals, a payment link, and validity and message fields.
 */
package ru.dramenia.app.model.data.net.response.basket

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.catalog.ProductResponse
import ru.dramenia.app.model.data.net.response.company.CompanyResponse

/**
 * The JSON key OrderList fills the products property. Date parsing follows whatever date format
 * the Gson instance is set up with, and any absent key leaves its field null.
 */
data class BasketResponse (
   @SerializedName("Id")
   val id: Long?,
   @SerializedName("Date")
   val date: Date?,
   @SerializedName("Company")
   val company: CompanyResponse?,
   @SerializedName("AlternativeProduct")
   val alternativeProduct: List<ProductResponse>?,
   @SerializedName("AssociateProduct")
   val associateProduct: List<ProductResponse>?,
   @SerializedName("OrderList")
   val products: List<BasketItemResponse>?,
   @SerializedName("Total")
   val total: Double?,
   @SerializedName("TotalDiscount")
   val totalDiscount: Double?,
   @SerializedName("PaymentUrl")
   val paymentUrl: String?,
   @SerializedName("IsValid")
   val isValid: Boolean?,
   @SerializedName("Problem")
   val problem: String?,
   @SerializedName("Info")
   val info: String?,
   @SerializedName("Warning")
   val warning: String?
)
