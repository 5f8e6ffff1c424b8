/*
 * Gson model of a dynamic button, where id is non-null and title, icon and action are nullable
 * strings.
 */
package ru.dramenia.app.model.data.net.response.dynamicbutton

import com.google.gson.annotations.SerializedName

data class DynamicButtonResponse(
    @SerializedName("Id") val id: Long,
    @SerializedName("Title") val title: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("Action") val action: String?
)
