/*
 * Carries the id of the order to open on the detail screen.
 */
package ru.dramenia.app.presentation.order

data class OrderDetailStartParams(
    val orderId: Long
)
