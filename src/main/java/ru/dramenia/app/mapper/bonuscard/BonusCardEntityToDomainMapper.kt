/*
 * Copies a stored BonusCardEntity field by field into a domain BonusCard, with no defaults or
 * conversion.
 */
package ru.dramenia.app.mapper.bonuscard

import javax.inject.Inject

import ru.dramenia.app.domain.BonusCard
import ru.dramenia.app.model.data.entity.BonusCardEntity
import ru.dramenia.app.model.system.Mapper

class BonusCardEntityToDomainMapper @Inject constructor() : Mapper<BonusCardEntity, BonusCard>() {

    override fun map(source: BonusCardEntity): BonusCard {
        return BonusCard(
            source.id,
            source.number,
            source.discount,
            source.balance,
            source.description
        )
    }
}
