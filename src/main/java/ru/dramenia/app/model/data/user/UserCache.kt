package ru.dramenia.app.model.data.user

import io.objectbox.Box
import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.domain.user.NoUser
import ru.dramenia.app.domain.user.UserState
import ru.dramenia.app.mapper.user.UserEntityToDomainMapper
import ru.dramenia.app.mapper.user.UserResponseToEntityMapper
import ru.dramenia.app.model.data.entity.LocalityEntity
import ru.dramenia.app.model.data.entity.UserEntity
import ru.dramenia.app.model.data.net.response.user.UserResponse

/**
 * Keeps at most one meaningful user: reads always take the first stored entity.
 */
class UserCache
@Inject constructor(
    private val boxStore: BoxStore,
    private val userResponseToEntityMapper: UserResponseToEntityMapper,
    private val userEntityToDomainMapper: UserEntityToDomainMapper
) {
    private val userBox: Box<UserEntity> = boxStore.boxFor(UserEntity::class.java)

    fun saveUser(response: UserResponse): UserState {
        val user = userResponseToEntityMapper.map(response)
        // The locality target is stored in its own box before the user, so the user's relation
        // points at a persisted entity.
        user.locality.target?.let { locality -> boxStore.boxFor(LocalityEntity::class.java).put(locality) }
        userBox.put(user)
        return userEntityToDomainMapper.map(user)
    }

    fun saveUserPhoto(url: String): UserState {
        // Without a cached user nothing is written and NoUser is returned; otherwise a copy with
        // the new photo URL replaces the stored entity.
        val user = getCurrentUserEntity()?.copy(logotype = url)?.apply {
            userBox.put(this)
        }
        return user?.let { userEntityToDomainMapper.map(it) } ?: NoUser()
    }

    fun getCurrentUser(): UserState {
        val user = getCurrentUserEntity()
        return user?.let { userEntityToDomainMapper.map(it) } ?: NoUser()
    }

    fun clear() {
        userBox.removeAll()
    }

    // Loads all users to take the first; with several stored, which one wins depends on box order.
    private fun getCurrentUserEntity(): UserEntity? = userBox.all.firstOrNull()
}
