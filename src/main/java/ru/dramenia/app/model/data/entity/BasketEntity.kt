/*
 * Stores a basket in ObjectBox: scalar totals, a payment link and validation texts, plus relations
 * to its items, two product lists and a company. Each relation is created against the matching
 * BasketEntity_ property.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class BasketEntity(
    @Id
    var id: Long = 0,
    var date: Date? = null,
    var total: Double = 0.0,
    var totalDiscount: Double = 0.0,
    var paymentUrl: String? = null,
    var isValid: Boolean = false,
    var problem: String? = null,
    var info: String? = null,
    var warning: String? = null
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField
    var products: ToMany<BasketItemEntity> = ToMany(this, BasketEntity_.products)
    @JvmField
    var associateProduct: ToMany<ProductEntity> = ToMany(this, BasketEntity_.associateProduct)
    @JvmField
    var alternativeProduct: ToMany<ProductEntity> = ToMany(this, BasketEntity_.alternativeProduct)
    @JvmField
    var company: ToOne<CompanyEntity> = ToOne(this, BasketEntity_.company)
}
