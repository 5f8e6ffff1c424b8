/*
 * Maps a user profile JSON object with Gson, nesting the locality, the bonus card and the dynamic
 * fields as their own response types.
 */
package ru.dramenia.app.model.data.net.response.user

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.BonusCardResponse
import ru.dramenia.app.model.data.net.response.LocalityResponse
import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse

/**
 * Every property is nullable, so keys absent from the JSON stay null. Gson matches keys only by
 * the SerializedName strings, which is why the Location key fills locality. Renaming a property
 * leaves parsing unchanged, while changing an annotation string breaks it.
 */
data class UserResponse(
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("Appeal")
        val appeal: String?,
        @SerializedName("Email")
        val email: String?,
        @SerializedName("Birthday")
        val birthday: Date?,
        @SerializedName("Gender")
        val gender: Boolean?,
        @SerializedName("Location")
        val locality: LocalityResponse?,
        @SerializedName("Logotype")
        val logotype: String?,
        @SerializedName("BonusCard")
        val bonusCard: BonusCardResponse?,
        @SerializedName("NotificationEnabled")
        val notificationEnabled: Boolean?,
        @SerializedName("PushDays")
        val pushDays: Int?,
        @SerializedName("PushTime")
        val pushTime: Int?,
        @SerializedName("PushTimeDuration")
        val pushTimeDuration: Int?,
        @SerializedName("Fields")
        val fields: List<DynamicFieldResponse>?
)
