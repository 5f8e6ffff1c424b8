/*
 * Groups a delivery's name with its key-value fields, each read by Gson into an
 * OrderDeliveryFieldResponse.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

data class OrderDeliveryResponse(
        @SerializedName("Name")
        val name : String?,
        @SerializedName("Fields")
        val fields: List<OrderDeliveryFieldResponse>?
)
