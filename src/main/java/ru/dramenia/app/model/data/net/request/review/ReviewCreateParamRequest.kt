/*
 * Gson body for one rated review parameter, pairing a parameter object id with an integer value.
 */
package ru.dramenia.app.model.data.net.request.review

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.request.ObjectIdRequest

data class ReviewCreateParamRequest(
    @SerializedName("RecallParameter") val paramId: ObjectIdRequest,
    @SerializedName("Value") val value: Int,
)
