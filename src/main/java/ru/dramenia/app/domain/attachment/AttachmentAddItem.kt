/*
 * Wraps one AttachmentsDynamicField as an item and adds no state or behavior of its own.
 */
package ru.dramenia.app.domain.attachment

import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField

class AttachmentAddItem(val item: AttachmentsDynamicField)
