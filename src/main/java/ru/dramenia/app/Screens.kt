/*
 * Defines one string key per screen or navigation target. Each value is a distinct, human-readable
 * string, and two constants with the same value could not be told apart.
 */
package ru.dramenia.app

/**
 * Names of the app's screens.
 */
object Screens {

    /**
     * These are const vals, so they are inlined where used, and changing a value needs those users
     * recompiled.
     */
    const val INIT_SCREEN = "init screen"
    const val AUTH_SCREEN = "authorize screen"
    const val PLAY_MARKET_SCREEN = "play market screen"
    const val QR_SCANNER_SCREEN = "qr scanner screen"
    const val BLOCKING_SCREEN = "blocking screen"

    const val FEED_SCREEN = "feed screen"
    const val SEARCH_SCREEN = "search screen"
    const val CATALOG_SCREEN = "catalog screen"
    const val COMPANIES_MAP_SCREEN = "companies map screen"
    const val ORDERS_SCREEN = "orders screen"
    const val BASKET_SCREEN = "basket screen"
    const val PROFILE_SCREEN = "profile screen"

    const val HOME_SCREEN = "home screen"
    const val COMPANY_SELECTION_SCREEN = "company selection screen"
    const val COMPANY_CALLBACK_SCREEN = "company callback screen"
    const val LOCALITY_SELECTION_SCREEN = "locality selection screen"
    const val PRODUCT_SCREEN = "product screen"
    const val ADD_PRODUCT_SCREEN = "add product screen"
    const val REMOVE_PRODUCT_SCREEN = "remove product screen"
    const val CHAT_LIST_SCREEN = "chat list screen"
    const val CHAT_SCREEN = "chat screen"
    const val CHAT_CREATE_SCREEN = "chat create screen"
    const val CHAT_CREATE_DIALOG_SCREEN = "chat create dialog screen"
    const val PAYMENT_SCREEN = "payment screen"
    const val COMPANIES_LIST_SCREEN = "companies list screen"
    const val COMPANIES_CELLS_SCREEN = "companies cells screen"
    const val COMPANIES_TREE_SCREEN = "companies tree screen"
    const val COMPANIES_SINGLE_SCREEN = "companies single screen"
    const val COMPANY_CATEGORIES_SCREEN = "company categories screen"
    const val COMPANY_DETAIL_SCREEN = "company detail screen"
    const val COMPANY_HISTORY_SCREEN = "company history screen"
    const val COMPANY_REVIEWS_SCREEN = "company reviews screen"
    const val COMPANY_REVIEW_CREATE_SCREEN = "company review create screen"
    const val COMPANY_CHECK_IN_SCREEN = "company check-in screen"
    const val COMPANY_SEARCH_SCREEN = "company search screen"
    const val COMPANY_INFO_SCREEN = "company info screen"
    const val PROFILE_EDIT_SCREEN = "profile edit screen"
    const val PROFILE_HISTORY_SCREEN = "profile history screen"
    const val PROFILE_REQUESTS_SCREEN = "profile requests screen"
    const val PROFILE_REVIEWS_SCREEN = "profile reviews screen"
    const val BONUS_CARD_SCREEN = "bonus card screen"
    const val DEMO_SCREEN = "demo screen"
    const val IMAGE_VIEW_SCREEN = "image view screen"
    const val VIDEO_VIEW_SCREEN = "video view screen"
    const val PROMO_SCREEN = "promo screen"
    const val RINGTONE_PICK_SCREEN = "ringtone pick screen"
    const val REQUEST_CREATE_SCREEN = "request create screen"
    const val REQUEST_DETAIL_SCREEN = "request detail screen"
    const val ORDER_DETAIL_SCREEN = "order detail screen"
    /**
     * BROWSER and EXTERNAL_FLOW, like the dynamic-entity keys below, lack the "screen" suffix, so
     * that suffix cannot be used to recognise keys.
     */
    const val BROWSER = "browser"
    const val EXTERNAL_FLOW = "external flow"
    /**
     * Its value differs from SEARCH_SCREEN's, so the two are separate keys despite the shared
     * prefix.
     */
    const val SEARCH_SCREEN_UNSEARCH = "search screen unsearch"
    const val STOCK_WANT_SCREEN = "stock want screen"
    const val APPOINTMENTS_SCREEN = "appointments screen"
    const val EMPLOYEE_SELECTION_SCREEN = "employee selection screen"
    const val TIME_SLOT_SELECTION_SCREEN = "time slot selection screen"
    const val PRIVACY_POLICY_SCREEN = "privacy policy screen"
    const val PROFILE_SETTINGS_SCREEN = "profile settings screen"
    const val BRANCH_SELECTION_SCREEN = "branch selection screen"

    /**
     * These four keys share the "dynamic entit" prefix. Selection and editing have separate keys.
     */
    const val DYNAMIC_ENTITIES_LIST = "dynamic entities list"
    const val DYNAMIC_ENTITIES_SELECTION = "dynamic entities selection"
    const val DYNAMIC_ENTITY_DETAIL = "dynamic entity detail"
    const val DYNAMIC_ENTITY_EDITING = "dynamic entity editing"

}
