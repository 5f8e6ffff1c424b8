/*
 * Gson model for the app start-up response, bundling the company, several groups of dynamic
 * buttons, two key-value config lists and version data.
 */
package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.data.net.response.dynamicbutton.DynamicButtonResponse

/**
 * The company and the button lists are nullable, while appConfig, stringConfig and version are
 * declared non-null; Gson does not enforce Kotlin nullability, so a missing field can still arrive
 * as null.
 */
data class AppInitResponse(
    @SerializedName("Company") val company: CompanyResponse?,
    @SerializedName("MenuButtons") val menuButtons: List<DynamicButtonResponse>?,
    @SerializedName("PlusButtons") val plusButtons: List<DynamicButtonResponse>?,
    @SerializedName("CompaniesButtons") val companiesButtons: List<DynamicButtonResponse>?,
    @SerializedName("NavigationButtons") val navigationButtons: List<DynamicButtonResponse>?,
    @SerializedName("CategoriesButtons") val categoriesButtons: List<DynamicButtonResponse>?,
    @SerializedName("AppConfig") val appConfig: List<AppConfigParamResponse>,
    @SerializedName("StringConfig") val stringConfig: List<AppConfigParamResponse>,
    @SerializedName("Version") val version: VersionResponse
)
