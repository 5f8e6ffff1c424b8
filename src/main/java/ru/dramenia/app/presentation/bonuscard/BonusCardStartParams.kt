/*
 * Start arguments for the bonus card screen; rootScreen defaults to false.
 */
package ru.dramenia.app.presentation.bonuscard

data class BonusCardStartParams(val rootScreen: Boolean = false)
