/*
 * Gson model of one demo entry with id, name, icon, url and Android bundle id, all nullable.
 */
package ru.dramenia.app.model.data.net.response.demo

import com.google.gson.annotations.SerializedName

data class DemoResponse(
    @SerializedName("Id") val id: Long?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("Url") val url: String?,
    @SerializedName("BundleIdAndroid") val bundleIdAndroid: String?
)
