/*
 * Binds EventTracker to a single object built once here, a DefaultEventTracker wrapped in
 * YandexMetricaDecorator, and every injection of EventTracker in the installing scope receives it.
 */
package ru.dramenia.app.di.module

import ru.dramenia.app.model.system.analytics.DefaultEventTracker
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.YandexMetricaDecorator
import toothpick.config.Module

class AnalyticsModule : Module() {
    init {
        bind(EventTracker::class.java).toInstance(
                YandexMetricaDecorator(
                        DefaultEventTracker()
                )
        )
    }
}
