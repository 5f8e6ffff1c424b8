/*
 * A StartEvent variant that carries no data at all.
 */
package ru.dramenia.app.presentation.main

class EmptyStartEvent : StartEvent()
