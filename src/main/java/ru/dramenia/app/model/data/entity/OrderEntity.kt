package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * Id is not assignable, so ObjectBox sets the id on put.
 */
@Entity
data class OrderEntity(
        @Id
        var id: Long=0,

        var total: Double=0.0,

        var totalDiscount: Double=0.0,

        var usedBonusPoints: Double=0.0,

        var deliveryCost: Double=0.0
){
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Filled from OrderItemEntity's ToOne named "poll"; renaming that field breaks this backlink.
     */
    @Backlink(to = "poll")
    @JvmField
    var items: ToMany<OrderItemEntity> = ToMany(this, OrderEntity_.items)
}
