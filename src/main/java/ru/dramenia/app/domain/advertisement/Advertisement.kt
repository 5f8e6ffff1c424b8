/*
 * Holds an advertisement's type code, which Gson reads from the JSON key "Type" and may be null.
 */
package ru.dramenia.app.domain.advertisement

import com.google.gson.annotations.SerializedName

data class Advertisement(
    @SerializedName("Type")
    val type: Int?
)
