/*
 * Carries the optional company id for opening the orders list.
 */
package ru.dramenia.app.presentation.order

data class OrdersStartParams(val companyId: Long?)
