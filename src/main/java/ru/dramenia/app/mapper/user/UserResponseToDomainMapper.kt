/*
 * Builds a domain User directly from a server UserResponse, without going through the stored
 * entity. Missing numbers become 0 and the nullable Boolean gender becomes a Gender value. The
 * logotype is resolved through ServerImageConverter, while locality and dynamic fields go through
 * their own mappers.
 */
package ru.dramenia.app.mapper.user

import javax.inject.Inject

import ru.dramenia.app.domain.user.Gender
import ru.dramenia.app.domain.user.User
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper
import ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.user.UserResponse
import ru.dramenia.app.model.system.Mapper

class UserResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val localityResponseToDomainMapper: LocalityResponseToDomainMapper,
    private val dynamicFieldResponseToDomainMapper: DynamicFieldResponseToDomainMapper
) : Mapper<UserResponse, User>() {
    override fun map(source: UserResponse): User {
        // bonusCard is always set to null here, so a card present in the response is not carried
        // into this User.
        return User(
            id = source.id ?: 0,
            appeal = source.appeal,
            email = source.email,
            birthday = source.birthday,
            gender = when {
                // Same encoding as for stored entities: null is NONE, true is MALE and false is
                // FEMALE.
                source.gender == null -> Gender.NONE
                source.gender -> Gender.MALE
                else -> Gender.FEMALE
            },
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            notificationEnabled = source.notificationEnabled,
            pushDays = source.pushDays ?: 0,
            pushTime = source.pushTime ?: 0,
            pushTimeDuration = source.pushTimeDuration ?: 0,
            locality = source.locality?.let { localityResponseToDomainMapper.map(it) },
            bonusCard = null,
            fields = source.fields
                ?.let(dynamicFieldResponseToDomainMapper::map)
                ?: emptyList()
        )
    }
}
