/*
 * Turns a server UserResponse into the UserEntity stored locally. Scalar fields are copied, with 0
 * for missing numbers, and gender stays a nullable Boolean. Dynamic fields are serialised to a
 * JSON string that UserEntityToDomainMapper later parses back. Locality and bonus card are
 * attached as relation targets once the entity is built.
 */
package ru.dramenia.app.mapper.user

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import ru.dramenia.app.mapper.bonuscard.BonusCardResponseToEntityMapper
import ru.dramenia.app.mapper.locality.LocalityResponseToEntityMapper
import ru.dramenia.app.model.data.entity.UserEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse
import ru.dramenia.app.model.data.net.response.user.UserResponse
import ru.dramenia.app.model.system.Mapper

class UserResponseToEntityMapper @Inject constructor(
    private val gson: Gson,
    private val serverImageConverter: ServerImageConverter,
    private val localityResponseToEntityMapper: LocalityResponseToEntityMapper,
    private val bonusCardResponseToEntityMapper: BonusCardResponseToEntityMapper
) : Mapper<UserResponse, UserEntity>() {
    override fun map(source: UserResponse): UserEntity {
        return UserEntity(
            id = source.id ?: 0,
            appeal = source.appeal,
            email = source.email,
            birthday = source.birthday,
            gender = source.gender,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            notificationEnabled = source.notificationEnabled,
            pushDays = source.pushDays ?: 0,
            pushTime = source.pushTime ?: 0,
            pushTimeDuration = source.pushTimeDuration ?: 0,
            fieldsJson = run {
                val typeToken = object : TypeToken<List<DynamicFieldResponse>>() {}.type
                // Uses the same element type that UserEntityToDomainMapper reads with, so the
                // stored text parses back as List<DynamicFieldResponse>. A null fields list is
                // written as the JSON text null, which the reader turns into an empty list.
                gson.toJson(source.fields, typeToken)
            }
        ).apply {
            // Relations are assigned through their target properties on the built entity. A
            // missing locality or bonus card leaves the target null.
            locality.target = source.locality?.let(localityResponseToEntityMapper::map)
            bonusCard.target = source.bonusCard?.let(bonusCardResponseToEntityMapper::map)
        }
    }
}
