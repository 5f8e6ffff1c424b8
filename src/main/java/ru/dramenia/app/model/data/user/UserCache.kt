/*
 * Keeps the signed-in user in ObjectBox and hands it out as a UserState. saveUser maps a server
 * response to an entity, stores its locality and bonus card, then stores the user and maps it to
 * the domain model. The current user is the first entity the user box returns, and reads and photo
 * updates yield NoUser when the box is empty. clear() empties only the user box.
 */
package ru.dramenia.app.model.data.user

import io.objectbox.Box
import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.domain.user.NoUser
import ru.dramenia.app.domain.user.UserState
import ru.dramenia.app.mapper.user.UserEntityToDomainMapper
import ru.dramenia.app.mapper.user.UserResponseToEntityMapper
import ru.dramenia.app.model.data.entity.BonusCardEntity
import ru.dramenia.app.model.data.entity.LocalityEntity
import ru.dramenia.app.model.data.entity.UserEntity
import ru.dramenia.app.model.data.net.response.user.UserResponse

class UserCache
@Inject constructor(
    private val boxStore: BoxStore,
    private val userResponseToEntityMapper: UserResponseToEntityMapper,
    private val userEntityToDomainMapper: UserEntityToDomainMapper
) {
    private val userBox: Box<UserEntity> = boxStore.boxFor(UserEntity::class.java)

    fun saveUser(response: UserResponse): UserState {
        val user = userResponseToEntityMapper.map(response)
        // The locality and bonus card targets are stored in their own boxes before the user, so
        // the user's relations point at persisted entities (ObjectBox itself only puts targets
        // with id 0, and both come with the server's ids).
        user.locality.target?.let { locality -> boxStore.boxFor(LocalityEntity::class.java).put(locality) }
        user.bonusCard.target?.let { card -> boxStore.boxFor(BonusCardEntity::class.java).put(card) }
        userBox.put(user)
        return userEntityToDomainMapper.map(user)
    }

    fun saveUserPhoto(url: String): UserState {
        // When no user is stored, nothing is written and NoUser is returned; otherwise the copy
        // with the new logotype is put and mapped.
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

    // Loads every stored user; if more than one exists, the first one returned counts as current.
    private fun getCurrentUserEntity(): UserEntity? = userBox.all.firstOrNull()
}
