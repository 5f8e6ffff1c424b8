/*
 * Sends each event to the wrapped tracker first, then to AppMetrica through YandexMetrica, logging
 * any exception instead of throwing it.
 */
package ru.dramenia.app.model.system.analytics

import com.yandex.metrica.YandexMetrica

import timber.log.Timber

class YandexMetricaDecorator(
    wrapped: EventTracker
) :
    EventTrackerDecorator(wrapped) {

    override fun sendEvent(event: Event) {
        super.sendEvent(event)

        try {
            // Events without attributes render as "{}" and are reported by name alone.
            if (event.attributesString != "{}")
                YandexMetrica.reportEvent(event.eventName, event.attributesString)
            else
                YandexMetrica.reportEvent(event.eventName)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
