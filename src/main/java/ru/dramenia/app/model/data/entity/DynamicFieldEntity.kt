package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * All columns nullable with defaults so ObjectBox can construct it without arguments.
 */
@Entity
data class DynamicFieldEntity(
    @Id
    var id: Long? = 0,
    var fieldId: Long? = 0,
    var name: String? = "",
    var type: Int? = 0,
    var value: String? = "",
    var source: List<String> = listOf(),
    var required: Boolean = false,
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Created with the entity; its targets resolve once the entity is put or read through a box.
     */
    @JvmField
    var attachments: ToMany<AttachmentEntity> = ToMany(this, DynamicFieldEntity_.attachments)
}
