/*
 * Gson model of the choices the server offers: branches as CompanyResponse, employees, and
 * services that reuse ProductResponse.
 */
package ru.dramenia.app.model.data.net.response.catalog

import com.google.gson.annotations.SerializedName
import ru.dramenia.app.model.data.net.response.company.CompanyResponse

data class AvailableParametersResponse(
    @SerializedName("Branches")
    val branches: List<CompanyResponse>?,
    @SerializedName("Employees")
    val employees: List<EmployeeResponse>?,
    @SerializedName("Services")
    val services: List<ProductResponse>?
)
