/*
 * Russian event-name strings: whatever an Event returns as eventName is what both trackers log or
 * report verbatim, so editing a value renames that event in analytics.
 */
package ru.dramenia.app.model.system.analytics.events

internal object EventName {
    const val OPEN_SCREEN = "Открытие экрана"
    const val OPEN_DEMO_APP = "Открытие демо-приложения"
    const val ADD_DEMO_APP = "Добавление демо-приложения"
    const val ADD_DYNAMIC_ENTITY = "Добавление динамической сущности"
    const val ADD_REQUEST = "Добавление заявки"

    // Нажатие на кнопку с меткой «Хочу»
    const val PRESS_WANT_BUTTON = "Нажатие кнопки Хочу"
    const val PRESS_BOTTOM_NAVIGATION_BUTTON = "Нажатие на вкладку в нижнем меню"
}
