/*
 * Describes the user profile payload, serialized by Gson, with contact, personal, notification and
 * dynamic field data.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every property except fields has a default, so callers can set only what they need. Gson leaves
 * out null values unless serializeNulls is on, but id and the push Ints are always written, as
 * zero when unset.
 */
data class UserRequest (
	@SerializedName("Id") val id: Long = 0L,
    @SerializedName("Appeal") val appeal: String? = null,
	@SerializedName("Email") val email: String? = null,
	@SerializedName("Birthday") val birthday: Date? = null,
	@SerializedName("Gender") val gender: Boolean? = null,
	@SerializedName("Location") val locality: LocalityRequest? = null,
	@SerializedName("Name") val name: String? = null,
	@SerializedName("Surname") val surname: String? = null,
	@SerializedName("Logotype") val logotype: String? = null,
	@SerializedName("NotificationEnabled") val notificationEnabled: Boolean? = null,
	@SerializedName("PushDays") val pushDays: Int = 0,
	@SerializedName("PushTime") val pushTime: Int = 0,
	@SerializedName("PushTimeDuration") val pushTimeDuration: Int = 0,
	@SerializedName("Fields") val fields: List<DynamicFieldRequest>
)
