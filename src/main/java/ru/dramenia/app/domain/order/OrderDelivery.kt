/*
 * Names a delivery and carries its details as a list of key/value fields.
 */
package ru.dramenia.app.domain.order

data class OrderDelivery(val name: String,
                         val fields: List<OrderDeliveryField>)
