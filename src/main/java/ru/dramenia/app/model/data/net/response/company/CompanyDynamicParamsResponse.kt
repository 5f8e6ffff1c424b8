/*
 * Gson builds the company's dynamic parameters; the only value carried is the nullable list of
 * partition buttons.
 */
package ru.dramenia.app.model.data.net.response.company

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.response.dynamicbutton.DynamicButtonResponse

data class CompanyDynamicParamsResponse(
        @SerializedName("PartitionButtons") val buttons: List<DynamicButtonResponse>?
)
