/*
 * OpenActionEvent matches its event parameter against these keys to choose which attributes it
 * records.
 */
package ru.dramenia.app.model.system.analytics.events

internal object Event {
    const val OPEN = "OpenScreen"
    const val BOTTOM = "BottomClick"
    const val OPEN_COMPANY = "OpenCompanyScreen"
    const val OPEN_REQUEST = "OpenRequestsScreen"
    const val FEED = "FeedPresenter"
    const val OPEN_ORDER = "OpenOrderScreen"
    const val DEMO = "DemoPresenter"
    const val OPEN_CHAT = "OpenChatScreen"
    const val DYNAMIC = "DynamicFields"
}
