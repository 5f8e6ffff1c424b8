/*
 * Carries an order status's id and name, mapped by Gson from JSON.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

data class OrderStatusResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?
)
