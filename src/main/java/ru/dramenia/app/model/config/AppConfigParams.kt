/*
 * Collects the configuration parameter keys as compile-time string constants, each value starting
 * with the prefix mobileAppConfig_ followed by a case-sensitive suffix. Because const val is
 * inlined at each use site, code that reads or writes a setting holds the literal text, so
 * changing a value here takes effect in other modules only after they are recompiled. Groups
 * follow the Russian section comments; the object has no state or behaviour beyond these strings.
 */
package ru.dramenia.app.model.config

/**
 * Being const val, the keys can also be used as annotation arguments and in other constant
 * expressions.
 */
object AppConfigParams {
    // Цвета
    const val PARAM_POSITIVE_COLOR = "mobileAppConfig_positiveColor"
    const val PARAM_NEGATIVE_COLOR = "mobileAppConfig_negativeColor"
    const val PARAM_MAIN_COLOR = "mobileAppConfig_mainColor"

    // Авторизация и профиль
    const val PARAM_NEED_AUTHORIZE = "mobileAppConfig_needAuthorize"
    const val PARAM_NEED_CONFIRM_AGE = "mobileAppConfig_needConfirmAge"
    const val PARAM_NEED_FILL_PROFILE = "mobileAppConfig_needFillProfile"
    const val PARAM_SHOW_BONUS_VALUE_IN_PROFILE = "mobileAppConfig_showBonusValueInProfile"

    // Навигация и меню
    const val PARAM_MENU_POSITION = "mobileAppConfig_menuPosition"
    const val PARAM_EXPIRED_ACTION_SELECT = "mobileAppConfig_expiredActionSelect"

    // Лента новостей
    const val PARAM_NEWS_SEARCH_AVAILABLE = "mobileAppConfig_newsSearchAvailable"
    const val PARAM_NEWS_FILTER_AVAILABLE = "mobileAppConfig_newsFilterAvailable"
    const val PARAM_NEWS_RATING_AVAILABLE = "mobileAppConfig_newsRatingAvailable"
    /**
     * The key text names a modal action button type rather than the stock-want action in the
     * constant name, so look up stored data by the string value.
     */
    const val PARAM_NEWS_STOCK_WANT_ACTION = "mobileAppConfig_modalActionButtonType"
    const val PARAM_USE_ACTION_AVAILABLE = "mobileAppConfig_useActionAvailable"

    // Подписка
    const val PARAM_SUBSCRIPTION_AVAILABLE = "mobileAppConfig_subscriptionAvailable"

    const val PARAM_IS_TITLE_BOLD = "mobileAppConfig_isTitleBold"
    const val PARAM_SEARCH_PRODUCTS_AVAILABLE_IN_COMPANY = "mobileAppConfig_searchProductsAvailableInCompany"
    /**
     * Key matching uses the exact text, so the suffix cutLongerDescriptionProductInCatalog, not
     * the constant's wording, is what must match.
     */
    const val PARAM_CUT_LONG_DESCRIPTION_PRODUCT_IN_CATALOG = "mobileAppConfig_cutLongerDescriptionProductInCatalog"
    const val PARAM_SHOW_IMAGE_PRODUCT_IN_CATALOG = "mobileAppConfig_showImageProductInCatalog"
    const val PARAM_CATALOG_DESIGN = "mobileAppConfig_catalogDesign"
    const val PARAM_CATALOG_HEADER_AVAILABLE = "mobileAppConfig_catalogHeaderAvailable"
    /**
     * The suffix inserts Is before Available, unlike the constant name.
     */
    const val PARAM_TAB_BAR_PLUS_BUTTON_AVAILABLE = "mobileAppConfig_tabBarPlusButtonIsAvailable"

    const val PARAM_LIBRARY_SIGNAL_R = "mobileAppConfig_librarySignalR"

    // Навигационные кнопки
    const val PARAM_TAB_BAR_BUTTONS = "mobileAppConfig_tabBarButtons"

    // Ключи и иконки
    const val PARAM_GOOGLE_API_KEY = "mobileAppConfig_apiKeyGoogleMaps"
    const val PARAM_YANDEX_APP_METRICA_KEY = "mobileAppConfig_apiKeyYandexAppMetrica"
    const val PARAM_ICON_SERVER_URL = "mobileAppConfig_iconServerUrl"

    /**
     * Here the suffix starts with is, a prefix the constant name drops;
     * PARAM_GLOBAL_SEARCH_AVAILABLE below follows the same pattern.
     */
    const val PARAM_SEARCH_COMPANY_AVAILABLE = "mobileAppConfig_isSearchCompanyAvailable"
    const val PARAM_GLOBAL_SEARCH_AVAILABLE = "mobileAppConfig_isGlobalSearchAvailable"
    const val PARAM_COMPANY_SCREEN_MODE = "mobileAppConfig_companyScreenMode"
    const val PARAM_SCREEN_COMPANIES_MODE = "mobileAppConfig_screenCompaniesMode"
    const val PARAM_CONVERSATION_CREATE_AVAILABLE = "mobileAppConfig_conversationCreateAvailable"
    const val PARAM_CONVERSATION_SEND_MESSAGE_AVAILABLE = "mobileAppConfig_conversationSendMessageAvailable"
    /**
     * The key includes news, which the constant name omits.
     */
    const val PARAM_COMMENTS_AVAILABLE = "mobileAppConfig_newsCommentsAvailable"
    const val PARAM_USE_WEB_VIEW_FOR_PAYMENT = "mobileAppConfig_useWebViewForPayment"
    const val PARAM_EXPAND_BRANCHES_DEFAULT = "mobileAppConfig_expandBranchesDefault"
    const val PARAM_SHOW_BRANCHES_IN_COMPANY_INFO_SCREEN = "mobileAppConfig_showBranchesInCompanyInfoScreen"
    const val PARAM_SHOW_COMPANY_INFO_BUTTON = "mobileAppConfig_showCompanyInfoButton"

    // Дополнительные параметры
    const val PARAM_APP_STORE_LINK = "mobileAppConfig_AppStoreLink"
    const val PARAM_GOOGLE_PLAY_LINK = "mobileAppConfig_GooglePlayLink"
    const val PARAM_CURRENT_TIME_VISIBLE = "mobileAppConfig_currentTimeVisible"

    const val PARAM_SHOW_COMPANY_ADDRESS = "mobileAppConfig_showCompanyAddress"
    const val PARAM_SHOW_MAP_BUTTON = "mobileAppConfig_showMapButton"
    const val PARAM_SHOW_COMPANY_RATING = "mobileAppConfig_showCompanyRating"
    const val PARAM_SHOW_DISTANCE_TO_BRANCH = "mobileAppConfig_showDistanceToBranch"
    const val PARAM_TAB_BAR_TITLE_AVAILABLE = "mobileAppConfig_tabBarTitleIsAvailable"
    const val PARAM_SHOW_BONUS_VALUE_IN_COMPANY = "mobileAppConfig_showBonusValueInCompany"
    const val PARAM_SHOW_ACTIONS_IN_COMPANY = "mobileAppConfig_showActionsInCompany"
    const val PARAM_SHOW_LOGO_AND_COMPANY_BUTTONS = "mobileAppConfig_showLogoAndCompanyButtons"
    const val PARAM_SHOW_NEWS_ACTION_SEGMENTED_CONTROL = "mobileAppConfig_showNewsActionSegmentedControl"
}
