/*
 * Converts a domain User into the UserRequest sent to the server. Most fields are copied as they
 * are, the Gender enum becomes a nullable Boolean, and a present locality is passed to
 * LocalityDomainToRequestMapper. Dynamic fields are reduced to id and string value pairs.
 */
package ru.dramenia.app.mapper.user

import javax.inject.Inject

import ru.dramenia.app.domain.user.Gender
import ru.dramenia.app.domain.user.User
import ru.dramenia.app.mapper.locality.LocalityDomainToRequestMapper
import ru.dramenia.app.model.data.net.request.DynamicFieldRequest
import ru.dramenia.app.model.data.net.request.UserRequest
import ru.dramenia.app.model.system.Mapper

class UserDomainToRequestMapper @Inject constructor(
    private val localityDomainToRequestMapper: LocalityDomainToRequestMapper
) : Mapper<User, UserRequest>() {

    override fun map(source: User): UserRequest {
        return UserRequest(
            id = source.id,
            appeal = source.appeal,
            email = source.email,
            birthday = source.birthday,
            gender = when(source.gender) {
                // Gender travels as a nullable Boolean: true for MALE, false for FEMALE and null
                // for NONE. The when has no else branch and is exhaustive over these three values,
                // so adding a Gender constant stops this from compiling until it is mapped.
                Gender.MALE -> true
                Gender.FEMALE -> false
                Gender.NONE -> null
            },
            locality = source.locality?.let { localityDomainToRequestMapper.map(it) },
            logotype = source.logotype,
            notificationEnabled = source.notificationEnabled,
            pushDays = source.pushDays,
            pushTime = source.pushTime,
            pushTimeDuration = source.pushTimeDuration,
            fields = source.fields.map {
                // Every field value is sent as a string via toString(), whatever its domain type;
                // a missing value as an empty string.
                DynamicFieldRequest(
                    id = it.id,
                    value = it.value?.toString().orEmpty()
                )
            }
        )
    }
}
