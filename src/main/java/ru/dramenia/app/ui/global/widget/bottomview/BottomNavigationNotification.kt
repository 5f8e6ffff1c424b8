package ru.dramenia.app.ui.global.widget.bottomview

import androidx.annotation.ColorInt

/**
 * Colors of a badge on a bottom navigation button. A color of 0 means unset, and
 * [BottomNavigationNotificationHelper] then falls back to its default.
 */
data class BottomNavigationNotification(
    @ColorInt val textColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0
)
