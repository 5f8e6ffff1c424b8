/*
 * Holds a card's id, optional number and description, discount and balance.
 */
package ru.dramenia.app.domain

data class BonusCard(
        val id: Long,
        val number: String?,
        val discount: Double,
        val balance: Double,
        val description: String?
)
