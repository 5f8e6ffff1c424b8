/*
 * Carries a payment type's id and name, mapped by Gson from JSON.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

data class OrderPaymentTypeResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?
)
