/*
 * Stores a bonus card in ObjectBox with its number, discount, balance and description.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BonusCardEntity(
    @Id
    var id: Long = 0,
    var number : String? = null,
    var discount: Double = 0.0,
    var balance: Double = 0.0,
    var description: String? = null
)
