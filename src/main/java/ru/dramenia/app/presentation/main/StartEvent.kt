/*
 * Sealed base for start events, so a when over them can be exhaustive.
 */
package ru.dramenia.app.presentation.main

sealed class StartEvent
