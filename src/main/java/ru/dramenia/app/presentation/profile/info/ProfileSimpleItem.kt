/*
 * A plain list row. Menu-button rows carry their dynamicButton, while the built-in rows leave it
 * null.
 */
package ru.dramenia.app.presentation.profile.info

import ru.dramenia.app.domain.dynamicbutton.DynamicButton

data class ProfileSimpleItem(
    val id: Int,
    val iconKey: String?,
    val caption: String?,
    val dynamicButton: DynamicButton? = null,
) : ProfileItem()
