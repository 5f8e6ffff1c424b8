/*
 * Pairs an id with a name for an order payment status, filled by Gson.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

data class OrderPaymentStatusResponse (
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("Name")
        val name: String?
)
