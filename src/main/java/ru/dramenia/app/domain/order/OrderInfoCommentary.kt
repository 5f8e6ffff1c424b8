/*
 * An OrderInfo variant that wraps a non-null free-text comment on the order.
 */
package ru.dramenia.app.domain.order

data class OrderInfoCommentary(val comment: String): OrderInfo()
