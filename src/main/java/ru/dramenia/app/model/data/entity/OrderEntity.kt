package ru.dramenia.app.model.data.entity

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
     * Filled from OrderItemEntity's ToOne named "poll"; renaming that field breaks this backlink.
     */
    @Backlink(to = "poll")
    lateinit var items: ToMany<OrderItemEntity>
}
