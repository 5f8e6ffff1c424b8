package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * The local id is separate from productId, so one product can be stored more than once.
 */
@Entity
data class ProductEntity(
    @Id var id: Long = 0,
    var productId: Long,
    var name: String?,
    var logotype: String?,
    var cost: Double,
    var oldCost: Double?,
    var description: String?,
    var amount: Int = 0,
    var type: Int,
    var available: Int,
    val modifiersExist: Boolean,
    var companyId: Long? = null
) {

    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Relations are created with the entity and resolve once it is put or read through a box.
     */
    @JvmField
    var props: ToMany<DynamicFieldEntity> = ToMany(this, ProductEntity_.props)
    @JvmField
    var attachments: ToMany<AttachmentEntity> = ToMany(this, ProductEntity_.attachments)
}
