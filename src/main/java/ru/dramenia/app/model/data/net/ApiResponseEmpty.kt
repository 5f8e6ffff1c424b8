/*
 * The same envelope without Data, for responses where only the outcome and error fields matter.
 */
package ru.dramenia.app.model.data.net

import com.google.gson.annotations.SerializedName

data class ApiResponseEmpty(
    @SerializedName("Success") val isSuccess: Boolean?,
    @SerializedName("ErrorMessage") val errorMessage: String?,
    @SerializedName("ErrorCode") val errorCode: Int?
)
