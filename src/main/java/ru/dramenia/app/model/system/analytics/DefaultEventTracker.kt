/*
 * Writes each event's text form to the Timber debug log and sends nothing elsewhere.
 */
package ru.dramenia.app.model.system.analytics

import timber.log.Timber

class DefaultEventTracker : EventTracker {

    override fun sendEvent(event: Event) {
        Timber.d(event.toString())
    }
}
