package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * Nullable fields with null defaults let an unset value be told apart from false or empty.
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
     * Relations are set through target or targetId, never by reassigning these fields.
     */
    lateinit var locality: ToOne<LocalityEntity>
    lateinit var bonusCard: ToOne<BonusCardEntity>
}
