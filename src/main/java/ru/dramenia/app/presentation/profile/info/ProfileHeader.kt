/*
 * Top row for a signed-in user, with name, avatar, bonus balance and discount.
 */
package ru.dramenia.app.presentation.profile.info

data class ProfileHeader(
    val name: String?,
    val avatar: String?,
    val balance: Int,
    val discount: Int,
) : ProfileItem()
