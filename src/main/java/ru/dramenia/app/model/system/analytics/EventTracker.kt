/*
 * The single contract that every tracker and decorator implements to send one event.
 */
package ru.dramenia.app.model.system.analytics

interface EventTracker {
    fun sendEvent(event: Event)
}
