/*
 * Four string constants for review target kinds; each value equals its own name.
 */
package ru.dramenia.app.domain.review

object ReviewEntity {
    const val COMPANY = "COMPANY"
    const val APPOINTMENT = "APPOINTMENT"
    const val PRODUCT = "PRODUCT"
    const val ORDER = "ORDER"
}
