/*
 * String constants named as scopes, one for the app, launch and main activity levels and one per
 * screen or flow. Each is a const val, so its text is inlined into every caller at compile time,
 * and a changed value only reaches code that is recompiled.
 */
package ru.dramenia.app.di

object DI {
    const val APP_SCOPE = "app_scope"
    const val COMPANY_SCOPE = "company_scope"
    const val COMPANY_SEARCH_SCOPE = "company_search_scope"
    const val COMPANY_LIST_SCOPE = "company_list_scope"
    const val COMPANY_CATEGORIES_SCOPE = "company_categories_scope"
    const val PRODUCT_SCOPE = "product_scope"
    const val ADD_PRODUCT_SCOPE = "add_product_scope"
    const val REMOVE_PRODUCT_SCOPE = "add_product_scope"
    const val CHAT_SCOPE = "chat_scope"
    const val REQUESTS_SCOPE = "requests_scope"
    const val REQUEST_CREATE_SCOPE = "request_create_scope"
    const val REQUEST_DETAIL_SCOPE = "request_detail_scope"
    const val PROMO_SCOPE = "promo_scope"
    const val BROWSER_SCOPE = "browser_scope"
    const val LAUNCH_SCOPE = "launch_scope"
    const val MAIN_ACTIVITY_SCOPE = "main_activity_scope"
    const val DEMO_SCOPE = "demo_scope"
    const val REVIEW_CREATE_SCOPE = "review_create_scope"
    const val PROFILE_EDIT_SCOPE = "profile_edit_scope"
    const val STOCK_WANT_SCOPE = "stock_want_scope"
    const val CHAT_CREATE_SCOPE = "chat_create_scope"
    const val FEED_SCOPE = "feed_scope"
    const val PROFILE_REVIEW_SCOPE = "profile_review_scope"
    const val PAYMENT_SCOPE = "payment_scope"
    const val BRANCH_LIST_SCOPE = "branch_list_scope"
    const val ORDERS_LIST_SCOPE = "orders_list_scope"
    const val ORDER_DETAIL_SCOPE = "order_detail_scope"
    const val APPOINTMENTS_LIST_SCOPE = "appointments_list_scope"
    const val DYNAMIC_ENTITY_DETAIL_SCOPE = "dynamic_entity_detail_scope"
    /**
     * Unlike its neighbours this text uses spaces instead of underscores; as a key only its exact
     * characters matter, so code should refer to it through this constant rather than retyping the
     * text.
     */
    const val DYNAMIC_ENTITY_EDITING_SCOPE = "dynamic entity editing scope"
    const val DYNAMIC_ENTITIES_SCOPE = "dynamic_entities_scope"
    const val COMPANY_SELECTION_SCOPE = "company_selection_scope"
    const val EMPLOYEE_SELECTION_SCOPE = "employee_selection_scope"
    const val BRANCH_SELECTION_SCOPE = "branch_selection_scope"
    const val TIME_SLOT_SELECTION_SCOPE = "time_slot_selection_scope"
}
