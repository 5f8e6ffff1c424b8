package ru.dramenia.app.model.data.entity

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
     * ObjectBox initializes this relation; reading it before the entity is bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachments: ToMany<AttachmentEntity>
}
