/*
 * Stores a user's profile as an ObjectBox entity: optional profile fields, push settings kept as
 * plain integers, a free-form JSON string, and single links to a locality and a bonus card.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * Every constructor parameter has a default, so a user can be created with no arguments and filled
 * in field by field.
 */
@Entity
data class UserEntity(
    @Id var id: Long = 0,
    var appeal: String? = null,
    var email: String? = null,
    var birthday: Date? = null,
    var gender: Boolean? = null,
    var logotype: String? = null,
    var notificationEnabled: Boolean? = null,

    var pushDays: Int = 0,
    var pushTime: Int = 0,
    var pushTimeDuration: Int = 0,

    var fieldsJson: String? = null
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField
    var locality: ToOne<LocalityEntity> = ToOne(this, UserEntity_.locality)
    @JvmField
    var bonusCard: ToOne<BonusCardEntity> = ToOne(this, UserEntity_.bonusCard)
}
