/*
 * Holds a nullable token that Gson fills from the JSON key "Token".
 */
package com.dramenia.feedback.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class User(
    @SerializedName("Token") val token: String?
) : Serializable {
}
