package ru.dramenia.app.model.data.entity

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
     * Back link to the owning poll, initialised by ObjectBox.
     */
    lateinit var poll: ToOne<PollEntity>
}
