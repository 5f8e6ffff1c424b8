/*
 * Groups string keys for icons and images into nested constant objects by screen area; nothing in
 * this object parses or resolves them. Most keys have the form prefix/name:suffix, where the
 * suffix is either a named token such as mainColor, positiveColor or negativeColor, or six hex
 * digits. A few are bare names with no slash or colon. Each is a const val, so its value is
 * inlined wherever it is used.
 */
package ru.dramenia.app.ui.global

object IconKeys {

    object Common {
        /**
         * A bare name, like APP_LOGO, BACKGROUND, ADS_PLACEHOLDER, AVATAR_PLACEHOLDER and
         * PIN_BACKGROUND.
         */
        const val PLACEHOLDER_IMAGE = "placeholder_camera"

        const val ACTION_DELETE = "mat/ic_delete:mainColor"
        const val ACTION_SHARE = "mat/ic_share:mainColor"
        const val ACTION_UNMUTE = "mat/ic_notifications_off:000000"
        const val ACTION_MUTE = "mat/ic_notifications_active:000000"
        const val SEARCH = "mat/ic_search:000000"

        /**
         * The two selection keys use different icon names but share the mainColor suffix.
         */
        const val SELECTION_UNCHECK = "mat/ic_radio_button_unchecked:mainColor"
        const val SELECTION_CHECK = "mat/ic_check_circle:mainColor"
    }

    object App {
        const val APP_LOGO = "img_auth_company_logo"

        const val APP_QR = "inch/ic_qr:mainColor"
        const val APPS = "mat/ic_apps:mainColor"
        const val APP_PLUS = "mat/ic_add:000000"
    }

    object Navigation {
        const val BACK = "mat/ic_arrow_back:000000"
        const val MENU = "mat/ic_menu:000000"
        const val EXIT = "mat/ic_close:000000"
        /**
         * EXIT and EXIT_WHITE share an icon name and differ only in their suffix, 000000 versus
         * FFFFFF.
         */
        const val EXIT_WHITE = "mat/ic_close:FFFFFF"
        const val PLUS = "inch/ic_tab_button_plus:mainColor"
        const val BOTTOM = "mat/ic_keyboard_arrow_down:000000"
    }

    object Menu {
        const val SETTINGS = "inch/ic_menu_settings:mainColor"
        const val LOGOUT = "mat/ic_exit_to_app:mainColor"
    }

    object BottomMenu {
        /**
         * Each tab comes in a pair with the same prefix and name: the plain key ends in 999999 and
         * the _SELECTED key ends in mainColor. A new tab should follow the same pattern.
         */
        const val TAB_FEED = "inch/ic_tab_news:999999"
        const val TAB_FEED_SELECTED = "inch/ic_tab_news:mainColor"
        const val TAB_BONUS_CARD = "inch/ic_tab_sale:999999"
        const val TAB_BONUS_CARD_SELECTED = "inch/ic_tab_sale:mainColor"
        const val TAB_COMPANY = "inch/ic_tab_company:999999"
        const val TAB_COMPANY_SELECTED = "inch/ic_tab_company:mainColor"
        const val TAB_CHAT = "inch/ic_tab_chat:999999"
        const val TAB_CHAT_SELECTED = "inch/ic_tab_chat:mainColor"
        const val TAB_PROFILE = "inch/ic_tab_profile:999999"
        const val TAB_PROFILE_SELECTED = "inch/ic_tab_profile:mainColor"
        const val TAB_BASKET = "inch/ic_basket:999999"
        const val TAB_BASKET_SELECTED = "inch/ic_basket:mainColor"
    }

    object Attachment {
        const val VIDEO_PLAY = "inch/ic_news_play:mainColor"
    }

    object News {
        /**
         * The ON keys end in positiveColor or negativeColor, and the matching OFF keys end in
         * 999999.
         */
        const val LIKE_ON = "inch/ic_news_like:positiveColor"
        const val LIKE_OFF = "inch/ic_news_like:999999"
        const val DISLIKE_ON = "inch/ic_news_dislike:negativeColor"
        const val DISLIKE_OFF = "inch/ic_news_dislike:999999"
        const val COMMENTS = "inch/ic_news_comment:999999"
        const val POLL_SELECTED_MARK = "mat/ic_check_circle_outline:mainColor"
    }

    object Chat {
        const val ADD_ATTACHMENT = "mat/ic_add_circle:mainColor"
        const val CHAT_FILE = "mat/ic_insert_drive_file:mainColor"
        const val BACKGROUND = "bg_chat"
        const val SEND = "mat/ic_send:mainColor"
        const val ACTION_CREATE = "inch/ic_create_chat:000000"
    }

    object Company {
        const val ADS_PLACEHOLDER = "bg_companies_placeholder"
        const val ACTION_INFO = "inch/ic_info:000000"
        /**
         * Shares mat/ic_location_on with Contacts.LOCATION but has the suffix FFFFFF instead of
         * mainColor.
         */
        const val ACTION_MAP = "mat/ic_location_on:FFFFFF"
        const val STATE_SUBSCRIBE = "mat/ic_favorite:mainColor"
        const val STATE_UNSUBSCRIBE = "mat/ic_favorite_border:mainColor"
    }

    object Profile {
        const val AVATAR_PLACEHOLDER = "placeholder_user"
        /**
         * Holds the same string as DynamicEntity.EDIT, but the two are separate constants, so
         * changing one leaves the other as it is.
         */
        const val PHOTO_EDIT = "mat/ic_edit:mainColor"
        const val ACTION_SAVE = "mat/ic_save:000000"
    }

    object Settings {
        const val VIBRATION = "mat/ic_vibration:mainColor"
        const val SOUND = "mat/ic_volume_up:mainColor"
    }

    object Catalog {
        const val ADD_PRODUCT = "inch/ic_basket_item_button:mainColor"
        const val DECREASE = "inch/ic_add_minus:mainColor"
        const val INCREASE = "inch/ic_add_plus:mainColor"

        /**
         * Reuses the mat/ic_close name from Navigation.EXIT, with the suffix 999999.
         */
        const val BASKET_REMOVE = "mat/ic_close:999999"
    }

    object Review {
        const val ADVANTAGE = "mat/ic_add_circle_outline:positiveColor"
        const val DISADVANTAGE = "mat/ic_remove_circle_outline:negativeColor"
    }

    object Map {
        const val PIN_BACKGROUND = "ic_map_pin"
    }

    object Request {
        /**
         * Has the same member name as Chat.ADD_ATTACHMENT but a different value, so callers must
         * qualify it with its enclosing object.
         */
        const val ADD_ATTACHMENT = "inch/ic_file_paper_clip:mainColor"
    }

    object Contacts {
        const val PHONE = "inch/ic_company_phone:mainColor"
        const val FAX = "inch/ic_company_fax:mainColor"
        const val EMAIL = "mat/ic_mail_outline:mainColor"
        const val WEB = "mat/ic_link:mainColor"
        const val LOCATION = "mat/ic_location_on:mainColor"
        const val WORK_TIME = "mat/ic_access_time:mainColor"
        const val VK = "inch/ic_company_vk:mainColor"
        const val FACEBOOK = "inch/ic_company_facebook:mainColor"
        const val TWITTER = "inch/ic_company_twitter:mainColor"
        const val INSTAGRAM = "inch/ic_company_instagram:mainColor"
    }

    object DynamicEntity {
        const val EDIT = "mat/ic_edit:mainColor"
    }

    object File {
        const val REMOVE = "inch/ic_file_remove:999999"
    }
}
