/*
 * Start arguments for the basket screen; rootScreen defaults to false.
 */
package ru.dramenia.app.presentation.basket

data class BasketStartParams(val rootScreen: Boolean = false)
