package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * Stored by ObjectBox; id 0 means not yet persisted, and put assigns the new id.
 */
@Entity
data class PollEntity(
    @Id var id: Long = 0,
    val name: String?,
    val quantity: Int,
    val isAnswered: Boolean
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * ObjectBox initialises this relation when the entity is built, so it is never assigned by
     * hand.
     */
    @JvmField
    var options: ToMany<PollOptionEntity> = ToMany(this, PollEntity_.options)
}
