/*
 * Immutable value for an app bar action: optional icon key, text and caption string resource.
 */
package ru.dramenia.app.ui.global.widget.appbar

import androidx.annotation.StringRes

data class AppBarAction(val iconKey: String? = null, val text: String? = null, @StringRes val captionRes: Int = 0)
