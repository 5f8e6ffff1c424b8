/*
 * Gson model carrying one optional DynamicButtonAction string from the server.
 */
package ru.dramenia.app.model.data.net.response.stock

import com.google.gson.annotations.SerializedName

data class StockActionResponse(
        @SerializedName("DynamicButtonAction")
        val dynamicButtonAction: String?
)
