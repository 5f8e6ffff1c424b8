package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox attachment entity; an id of 0 lets ObjectBox assign one on insert.
 */
@Entity
data class AttachmentEntity(
    @Id var id: Long = 0,
    val url: String? = "",
    val scale: Double = 0.0,
    val thumbnail: String? = "",
    val type: Int = 0,
    val realName: String? = "",
    val size: Long? = 0L
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var order: Int = -1
}
