/*
 * Extends Product with a mutable amount and a modifiersExist flag, passing every other constructor
 * argument unchanged to Product's constructor. As a plain class, not a data class, it gets no
 * generated equals or copy.
 */
package ru.dramenia.app.domain.catalog

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.DynamicField

class Goods(
    id: Long,
    name: String?,
    logotype: String?,
    cost: Double,
    oldCost: Double?,
    description: String?,
    available: Int,
    attachments: List<Attachment>,
    props: List<DynamicField<*>>,
    var amount: Int,
    val modifiersExist: Boolean
) : Product(
    id,
    name,
    logotype,
    cost,
    oldCost,
    description,
    available,
    attachments,
    props
)
