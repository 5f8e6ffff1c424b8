/*
 * Holds one delivery detail as a pair of non-null strings.
 */
package ru.dramenia.app.domain.order

data class OrderDeliveryField(val key: String, val value: String)
