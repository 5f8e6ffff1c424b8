package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * Every field has a default so ObjectBox can build an instance without constructor arguments.
 */
@Entity
data class PollOptionEntity(
    @Id var id: Long = 0,
    val name: String? = null,
    val quantity: Int = 0,
    val percent: Int = 0,
    val isAnswered: Boolean = false
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Link to the owning poll, resolved by ObjectBox once the entity is attached.
     */
    @JvmField
    var poll: ToOne<PollEntity> = ToOne(this, PollOptionEntity_.poll)
}
