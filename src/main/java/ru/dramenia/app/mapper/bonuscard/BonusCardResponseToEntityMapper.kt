/*
 * Converts a BonusCardResponse into a BonusCardEntity for storage.
 */
package ru.dramenia.app.mapper.bonuscard

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.BonusCardEntity
import ru.dramenia.app.model.data.net.response.BonusCardResponse
import ru.dramenia.app.model.system.Mapper

class BonusCardResponseToEntityMapper @Inject constructor() : Mapper<BonusCardResponse, BonusCardEntity>() {

    override fun map(source: BonusCardResponse): BonusCardEntity {
        // A missing id becomes 0, and a missing discount or balance becomes 0.0, while number and
        // description pass through without defaults.
        return BonusCardEntity(
            source.id ?: 0,
            source.number,
            source.discount ?: .0,
            source.balance ?: .0,
            source.description
        )
    }
}
