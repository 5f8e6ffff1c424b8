package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Stored as an ObjectBox entity. An id of 0 marks a new object, and put() assigns the real id.
 * Dynamic params and contacts are kept as raw JSON strings, so parsing happens when they are read.
 */
@Entity
data class CompanyEntity(
    @Id var id: Long = 0L,
    val logotype: String? = null,
    val name: String? = null,
    val avgRecallValue: Double = 0.0,
    val recallCount: Int = 0,
    val branchCount: Int = 0,
    var isSigned: Boolean = false,
    val slogan: String? = null,
    val description: String? = null,
    val discount: Double? = null,
    val balance: Double? = null,
    val subscribersCount: Int = 0,
    var isNotificationsEnabled: Boolean? = false,
    val isParent: Boolean = false,
    val dynamicParamsJson: String? = null,  // Сохраняем строку JSON
    val contactsJson: String? = null,       // Сохраняем строку JSON
    val address: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val orderAvailable: Boolean = false,
    val advertisement: Int? = 0,
) {
    // Relations are initialized by the ObjectBox build plugin
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField
    var branches: ToMany<CompanyEntity> = ToMany(this, CompanyEntity_.branches)
    /**
     * The same entity serves as both parent and branch, so one company tree lives in a single box.
     */
    @JvmField
    var parent: ToOne<CompanyEntity> = ToOne(this, CompanyEntity_.parent)
    /**
     * The self relations and locality are created with the entity and resolved by ObjectBox once
     * the entity is put or read through a box.
     */
    @JvmField
    var locality: ToOne<LocalityEntity> = ToOne(this, CompanyEntity_.locality)
}
