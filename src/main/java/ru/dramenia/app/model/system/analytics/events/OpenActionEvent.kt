/*
 * Turns the event key into attributes during construction, choosing which constructor values enter
 * the inherited attribute map and under which Russian labels, with most keys nesting a map under
 * "Экран". eventName passes through unchanged.
 */
package ru.dramenia.app.model.system.analytics.events

import ru.dramenia.app.model.system.analytics.Event as AnalyticsEvent

class OpenActionEvent(
    override val eventName: String,
    private val event: String?,
    private val screenName: String? = null,

    private val actionId: Long = 0L,
    private val actionName: String? = null,
    private val actionKey: String? = null,

    private val companyId: Long = 0L,
    private val companyName: String = "",
    private val actionCode: String? = null,
    private val fromFeed: Boolean = false
) : AnalyticsEvent() {

    /**
     * This runs after all constructor properties are set, so the event already carries its
     * attributes when it is handed to a tracker.
     */
    init {
        chooseEvent()
    }

    private fun chooseEvent() {
        // A null or unknown key matches no branch and leaves the attributes empty, so
        // YandexMetricaDecorator then reports the name alone.
        when (event) {
            Event.OPEN -> {
                attributes.put("Экран", screenName ?: "")
            }
            Event.OPEN_COMPANY -> {
                attributes.put("Экран", hashMapOf("ID компании" to actionId, "Название компании" to (actionName ?: "")))
            }
            Event.OPEN_REQUEST -> {
                attributes.put(
                    "Экран", hashMapOf(
                        "ID заявки" to actionId,
                        "ID компании" to companyId,
                        "Название компании" to companyName,
                        "KEY заявки" to (actionName ?: "")
                    )
                )
            }
            Event.OPEN_ORDER -> {
                attributes.put("Экран", hashMapOf("ID заказа" to actionId))
            }
            Event.FEED -> {
                attributes.put(
                    if (fromFeed) "В ленте новостей" else "В окне акции",
                    hashMapOf("ID новости" to actionId, "Название новости" to (actionName ?: ""))
                )
            }
            Event.DEMO -> {
                attributes.put("Url", actionName ?: "")
                attributes.put("Код", actionCode ?: "")
            }
            Event.OPEN_CHAT -> {
                attributes.put("Экран", hashMapOf("ID чата" to actionId))
            }
            Event.DYNAMIC -> {
                attributes.put("ID", actionId)
                attributes.put("Name", actionName ?: "")
                attributes.put("Key", actionKey ?: "")
            }
            Event.BOTTOM -> {
                attributes.put("Название вкладки", screenName ?: "")
            }
        }
    }

}
