package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * A default for every constructor parameter lets ObjectBox create the entity with no arguments.
 */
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
     * ObjectBox assigns these relation fields on entities it builds or attaches to a box, so
     * reading them on a plain new instance throws.
     */
    lateinit var products: ToMany<BasketItemEntity>
    lateinit var associateProduct: ToMany<ProductEntity>
    lateinit var alternativeProduct: ToMany<ProductEntity>
    lateinit var company: ToOne<CompanyEntity>
}
