package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class OrderItemEntity(
        @Id
        var id: Long = 0,

        var name: String?=null,

        var logotype: String?=null,

        var amount: Int=0,

        var cost: Double=0.0,

        var costDiscount: Double=0.0
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Owning side of the OrderEntity.items backlink; setting this target adds the item to that
     * order.
     */
    @JvmField
    var poll: ToOne<OrderEntity> = ToOne(this, OrderItemEntity_.poll)
}
