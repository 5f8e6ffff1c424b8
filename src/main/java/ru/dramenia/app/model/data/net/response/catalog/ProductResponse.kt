/*
 * Gson model of a product or service with its price, old price, stock, description, attachments
 * and dynamic properties; AvailableParametersResponse also uses it for services.
 */
package ru.dramenia.app.model.data.net.response.catalog

import com.google.gson.annotations.SerializedName
import ru.dramenia.app.model.data.net.response.AttachmentResponse
import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse

/**
 * Every field is nullable, and Gson matches the JSON keys named in SerializedName, so renaming a
 * Kotlin property does not affect parsing but changing a key string does.
 */
data class ProductResponse(
    @SerializedName("Id")
    val id: Long?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Logotype")
    val logotype: String?,
    @SerializedName("Attachments")
    val attachments: List<AttachmentResponse>?,
    @SerializedName("Amount")
    val amount: Int?,
    @SerializedName("Cost")
    val cost: Double?,
    @SerializedName("Available")
    val available: Int?,
    @SerializedName("OldCost")
    val oldCost: Double?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Type")
    val type: Int?,
    @SerializedName("ModifiersExist")
    val modifiersExist: Boolean?,
    @SerializedName("ListedProps")
    val listedProps: List<DynamicFieldResponse>?
)
