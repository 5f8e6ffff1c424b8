/*
 * Carries one key with an optional value from an order's delivery details, filled by Gson.
 */
package ru.dramenia.app.model.data.net.response.order

import com.google.gson.annotations.SerializedName

data class OrderDeliveryFieldResponse (
        @SerializedName("Key")
        val key: String,
        @SerializedName("Value")
        val value: String?
)
