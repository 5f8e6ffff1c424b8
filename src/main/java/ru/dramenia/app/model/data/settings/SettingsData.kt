/*
 * Immutable snapshot of message and notification settings, with sound names alongside their URIs.
 */
package ru.dramenia.app.model.data.settings

import android.net.Uri
import java.util.Date

/**
 * Each Date() default is taken when an instance is built, so start and end times match by default.
 * notificationsDays starts as an empty list.
 */
data class SettingsData(
        val isPrivateMessagesVibrationEnabled: Boolean = false,
        val privateMessagesSoundUri: Uri? = null,
        val privateMessagesSoundName: String? = null,
        val isGroupMessagesVibrationEnabled: Boolean = false,
        val groupMessagesSoundUri: Uri? = null,
        val groupMessagesSoundName: String? = null,
        val notificationsEnabled: Boolean = false,
        val notificationsDays: List<Boolean> = listOf(),
        val notificationsTimeStart: Date = Date(),
        val notificationsTimeEnd: Date = Date()
)
