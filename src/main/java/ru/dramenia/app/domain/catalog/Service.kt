/*
 * Defines Service as a concrete Product that adds no state and passes every constructor argument
 * unchanged to the base class.
 */
package ru.dramenia.app.domain.catalog

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.DynamicField

class Service(
    id: Long, name: String?, logotype: String?, cost: Double,
    oldCost: Double?, description: String?, available: Int,
    attachments: List<Attachment>, props: List<DynamicField<*>>?
) : Product(id, name, logotype, cost, oldCost, description, available, attachments, props)
