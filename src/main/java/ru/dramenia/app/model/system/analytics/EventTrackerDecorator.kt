/*
 * Forwards each event to the wrapped tracker, and subclasses add their own reporting on top.
 */
package ru.dramenia.app.model.system.analytics

abstract class EventTrackerDecorator(
    private val wrapped: EventTracker
) : EventTracker {

    override fun sendEvent(event: Event) {
        wrapped.sendEvent(event)
    }
}
