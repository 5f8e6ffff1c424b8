/*
 * Models a bottom bar entry with id, title, optional button and icon keys, where the selected icon
 * key defaults to null.
 */
package ru.dramenia.app.domain

import ru.dramenia.app.domain.dynamicbutton.DynamicButton

data class BottomBarItem(
        val id: String,
        val title: String,
        val iconKey: String?,
        val button: DynamicButton?,
        val iconKeySelected: String? = null
)
