/*
 * Stores one basket line in ObjectBox, keeping product, modifier, action and company ids as plain
 * numbers rather than relations.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * costDiscount and order default to -1, and modifierId defaults to 0 rather than null.
 */
@Entity
data class BasketItemEntity(
    @Id
    var id: Long = 0,
    var productId: Long = 0,
    var modifierId: Long? = 0,
    var actionId: Long? = null,
    var companyId: Long? = null,
    var name: String? = null,
    val description: String? = null,
    var logotype: String? = null,
    var cost: Double = 0.0,
    var costDiscount: Double = -1.0,
    var type: Int = 0,
    var amount: Int = 0,
    var minAmount: Int? = null,
    var maxAmount: Int? = null,
    var readOnly: Boolean = false,
    var modifiers: String? = null,
    var order: Int = -1
)
