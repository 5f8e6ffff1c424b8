/*
 * Read-write vibration flags and nullable sound URIs for private and group messages.
 */
package ru.dramenia.app.model.data.settings

import android.net.Uri

interface LocalSettingsHolder {

    var isPrivateMessagesVibrationEnabled: Boolean

    var privateMessagesSoundUri: Uri?

    var isGroupMessagesVibrationEnabled: Boolean

    var groupMessagesSoundUri: Uri?

}
