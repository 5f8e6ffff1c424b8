/*
 * Wraps a nullable Android Uri, which defaults to null when omitted.
 */
package ru.dramenia.app.domain.common

import android.net.Uri

data class UriWrapper(
    val uri: Uri? = null
)
