/*
 * Attachment metadata plus mutable local state, which data-class equals, hashCode and copy ignore.
 */
package ru.dramenia.app.domain.attachment

import java.io.File

data class Attachment(
    val id: Long,
    val url: String?,
    val scale: Double,
    val thumbnail: String?,
    val type: AttachmentType,
    val realName: String?,
    val size: Long?
) {
    /**
     * Starts at -1 until a local id is assigned.
     */
    var localId: Long = -1
    var localFile: File? = null
    var uploading = false
    var error = false
}
