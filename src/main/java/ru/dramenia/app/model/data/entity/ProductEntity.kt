package ru.dramenia.app.model.data.entity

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
     * Relations are initialised by ObjectBox; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var props: ToMany<DynamicFieldEntity>
    lateinit var attachments: ToMany<AttachmentEntity>
}
