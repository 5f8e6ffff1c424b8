/*
 * Russian screen labels: OpenActionEvent records screenName verbatim as the "Экран" value for OPEN
 * and as the tab title for BOTTOM, so these strings are exactly what analytics shows.
 */
package ru.dramenia.app.model.system.analytics.events

internal object ScreenName {
    const val SETTINGS = "Настройки"
    const val PROFILE = "Профиль пользователя"
    const val COMPANIES = "Список компаний"
    const val COMPANY = "Компания"
    const val REQUESTS = "Заявки"
    const val WEBVIEW = "Вебвью"
    const val BASKET = "Корзина"
    const val BONUS_CARD = "Дисконтная карта"
    const val FEED = "Новости"
    const val ORDER = "Заказ"
    const val AUTH = "Авторизация"
    const val COMPANY_INFO = "Информация о компании"
    const val APPOINTMENTS = "Список записей"
    const val CHAT = "Чат"
    const val CHATS_LIST = "Список чатов"
    const val CHATS_CREATE = "Создание чатов"

    const val CHOOSE_APP = "Выбор приложения"
}
