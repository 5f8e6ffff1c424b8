/*
 * Button whose behaviour is picked by the free-text action string; the companion lists the known
 * codes as constants to compare it against. Because action is a nullable String rather than a
 * closed type, it can be null or hold a value that matches none of these constants.
 */
package ru.dramenia.app.domain.dynamicbutton

/**
 * Only this subclass carries a code string; the other button kinds carry typed ids, keys or a url
 * instead.
 */
class DynamicActionButton(
    title: String?,
    iconKey: String?,
    val action: String?
) : DynamicButton(title, iconKey) {

    /**
     * All values here are distinct, so one action string can match at most one constant; adding a
     * constant alone changes nothing in the code shown.
     */
    companion object {
        const val ACTION_CONVERSATION_COMPANY = "conversation-company"
        const val ACTION_CONVERSATION_NEW = "conversation-new"
        const val ACTION_CONVERSATIONS = "conversations"
        const val ACTION_CALL_COMPANY = "call-company"
        const val ACTION_PROFILE_EDIT = "profile-edit"
        const val ACTION_CHECK_IN_COMPANY = "checkin-company"
        const val ACTION_CALLBACK_COMPANY = "callback-company"
        const val ACTION_INFO_COMPANY = "info-company"
        const val ACTION_HISTORY_COMPANY = "history-company"
        /**
         * Differs from ACTION_HISTORY_COMPANY only in its suffix, so the two strings must stay
         * different.
         */
        const val ACTION_HISTORY_MY = "history-my"
        const val ACTION_RECALL_COMPANY = "recall-company"
        const val ACTION_RECALL_ADD = "recall-add"
        const val ACTION_RECALLS = "recalls"
        const val ACTION_COMPANIES = "companies"
        const val ACTION_COMPANY_CATEGORIES = "company-categories"
        const val ACTION_SEARCH_GLOBAL = "search-global"
        const val ACTION_CATALOG_COMPANY = "catalog-company"
        const val ACTION_DYNAMIC_ENTITIES = "dynamic-entities"
        const val ACTION_CART = "cart"
        const val ACTION_ORDERS = "orders"
        const val ACTION_NEWS = "news"
        const val ACTION_PROMO = "promo"
        const val ACTION_ACTIONS = "actions"
        const val ACTION_BONUS_CARD = "bonus-card"
        const val ACTION_APPOINTMENTS = "appointments"
        const val ACTION_MENU = "menu"
        const val ACTION_STATEMENTS = "statements"
    }
}
