/*
 * Holds a request read by Gson from JSON, nesting its company, type, status and grouped dynamic
 * fields as separate response classes.
 */
package ru.dramenia.app.model.data.net.response.request

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.data.net.response.dynamicentity.DynamicEntityFieldGroupResponse

/**
 * Every field is nullable, so each absent JSON key, including any nested object or list, arrives
 * as null.
 */
data class RequestResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("DateTime")
    val dateTime: Date?,

    @SerializedName("Company")
    val company: CompanyResponse?,

    @SerializedName("Type")
    val type: RequestTypeResponse?,

    @SerializedName("Status")
    val status: RequestStatusResponse?,

    @SerializedName("Groups")
    val groups: List<DynamicEntityFieldGroupResponse>?
)
