/*
 * Integer codes for the kinds of dynamic field, numbered from 0 through 11 with no gaps or
 * repeats.
 */
package ru.dramenia.app.domain.dynamicfield

object DynamicFieldType {
    const val INT = 0
    const val INT_STEPPER = 1
    const val STRING = 2
    const val TEXT = 3
    const val BOOL = 4
    const val DATE = 5
    const val TIME = 6
    const val DATE_TIME = 7

    const val ATTACHMENT = 8
    const val ATTACHMENTS = 9

    const val SELECTOR = 10
    const val RADIO_GROUP = 11
}
