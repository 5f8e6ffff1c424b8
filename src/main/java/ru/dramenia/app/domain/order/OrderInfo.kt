/*
 * Sealed base for order info entries, so a when over its subclasses can be exhaustive.
 */
package ru.dramenia.app.domain.order

sealed class OrderInfo
