/*
 * Holds a company rating that Gson fills from the capitalised JSON keys in each SerializedName,
 * such as CountPositive.
 */
package ru.dramenia.app.domain.company

import com.google.gson.annotations.SerializedName
import ru.dramenia.app.domain.review.ReviewParam

data class CompanyRating(
    @SerializedName("CountPositive") val countPositive: Int,
    @SerializedName("CountNegative") val countNegative: Int,
    @SerializedName("Value") val value: Double,
    @SerializedName("RecallParameters") val params: List<ReviewParam>
)
