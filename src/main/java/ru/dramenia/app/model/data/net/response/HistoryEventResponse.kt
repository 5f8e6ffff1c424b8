package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.company.CompanyResponse

/**
 * REST response data object for history event.
 */
data class HistoryEventResponse(
        @SerializedName(value = "Id") val id: Long?,
        @SerializedName(value = "Name") val name: String?,
        @SerializedName(value = "Text") val text: String?,
        @SerializedName(value = "Date") val date: Date?,
        @SerializedName(value = "IconName") val iconName: String?,
        @SerializedName(value = "Company") val company: CompanyResponse?
)
