/*
 * Gson request body for creating a review, holding positive and negative texts, optional links to
 * related objects and the list of parameter ratings.
 */
package ru.dramenia.app.model.data.net.request.review

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.request.ObjectIdRequest

/**
 * The link and type fields default to null, so a caller sets only those that apply;
 * listedParameters has no default and must always be passed, even as an empty list.
 */
data class ReviewCreateRequest(
    @SerializedName("TextPositive") val positiveText: String?,
    @SerializedName("TextNegative") val negativeText: String?,
    @SerializedName("Company") val company: ObjectIdRequest? = null,
    @SerializedName("Order") val order: ObjectIdRequest? = null,
    @SerializedName("Appointment") val appointment: ObjectIdRequest? = null,
    @SerializedName("Product") val product: ObjectIdRequest? = null,
    @SerializedName("RecallType") val recallType: Int? = null,
    @SerializedName("RecallEntity") val recallEntity: String? = null,
    @SerializedName("ListedParameters") val listedParameters: List<ReviewCreateParamRequest>,
)
