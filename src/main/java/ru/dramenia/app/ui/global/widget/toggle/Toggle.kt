package ru.dramenia.app.ui.global.widget.toggle

import android.graphics.drawable.Drawable

/**
 * Одна кнопка переключателя [ToggleButtonLayout]
 *
 * The id becomes the id of the button's view and is how the layout finds it again; the icon, the
 * title or both may be given.
 */
data class Toggle(val id: Int, val icon: Drawable?, val title: CharSequence?)
