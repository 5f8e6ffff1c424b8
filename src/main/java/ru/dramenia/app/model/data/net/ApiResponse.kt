/*
 * Response envelope mapped by Gson from Success, Data, ErrorMessage and ErrorCode. Each field
 * defaults to null when absent, and out T lets the class be read covariantly.
 */
package ru.dramenia.app.model.data.net

import com.google.gson.annotations.SerializedName

open class ApiResponse<out T>(
    @SerializedName("Success") val isSuccess: Boolean? = null,
    @SerializedName("Data") val data: T? = null,
    @SerializedName("ErrorMessage") val errorMessage: String? = null,
    @SerializedName("ErrorCode") val errorCode: Int? = null
)
