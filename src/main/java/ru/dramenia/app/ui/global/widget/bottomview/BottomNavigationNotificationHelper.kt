/*
 * Picks a notification's text and background colors, falling back to defaults the caller gives.
 */
package ru.dramenia.app.ui.global.widget.bottomview

import androidx.annotation.ColorRes

object BottomNavigationNotificationHelper {
  /**
   * A value of 0 counts as unset: a textColor of 0 returns defaultTextColor.
   */
  fun getTextColor(notification: BottomNavigationNotification, @ColorRes defaultTextColor: Int): Int =
    if (notification.textColor != 0) notification.textColor else defaultTextColor

  fun getBackgroundColor(notification: BottomNavigationNotification, @ColorRes defaultBackgroundColor: Int): Int =
    if (notification.backgroundColor != 0) notification.backgroundColor else defaultBackgroundColor
}
