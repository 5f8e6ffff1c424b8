/*
 * Rebuilds a domain User from the stored UserEntity. The nullable Boolean gender becomes a Gender
 * value, and the locality and bonus card relations are mapped only when their targets are set. The
 * dynamic fields are kept in the entity as a JSON string; Gson parses them and
 * DynamicFieldResponseToDomainMapper maps the result.
 */
package ru.dramenia.app.mapper.user

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import ru.dramenia.app.domain.user.Gender
import ru.dramenia.app.domain.user.User
import ru.dramenia.app.mapper.bonuscard.BonusCardEntityToDomainMapper
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper
import ru.dramenia.app.mapper.locality.LocalityEntityToDomainMapper
import ru.dramenia.app.model.data.entity.UserEntity
import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse
import ru.dramenia.app.model.system.Mapper

class UserEntityToDomainMapper @Inject constructor(
    private val gson: Gson,
    private val localityEntityToDomainMapper: LocalityEntityToDomainMapper,
    private val bonusCardEntityToDomainMapper: BonusCardEntityToDomainMapper,
    private val dynamicFieldResponseToDomainMapper: DynamicFieldResponseToDomainMapper
) : Mapper<UserEntity, User>() {

    override fun map(source: UserEntity): User {
        return User(
            id = source.id,
            appeal = source.appeal,
            email = source.email,
            birthday = source.birthday,
            gender = when {
                // The null check has to come first. After it, true maps to MALE and false to
                // FEMALE, the reverse of the encoding in UserDomainToRequestMapper.
                source.gender == null -> Gender.NONE
                source.gender!! -> Gender.MALE
                else -> Gender.FEMALE
            },
            logotype = source.logotype,
            notificationEnabled = source.notificationEnabled,
            pushDays = source.pushDays,
            pushTime = source.pushTime,
            pushTimeDuration = source.pushTimeDuration,
            locality = source.locality.target?.let { localityEntityToDomainMapper.map(it) },
            bonusCard = source.bonusCard.target?.let { bonusCardEntityToDomainMapper.map(it) },
            fields = source.fieldsJson.let {
                // The anonymous TypeToken subclass keeps the List<DynamicFieldResponse> type
                // argument, which Gson needs to build elements of that class rather than generic
                // maps.
                val typeToken = object : TypeToken<List<DynamicFieldResponse>>() {}.type
                // If Gson yields null for the stored text, for example the JSON text null, an
                // empty list is mapped instead.
                dynamicFieldResponseToDomainMapper.map(gson.fromJson<List<DynamicFieldResponse>>(it, typeToken) ?: emptyList())
            }
        )
    }
}
