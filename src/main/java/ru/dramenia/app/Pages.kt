/*
 * Holds the number of items requested per page for each feature's paged lists. Location, company
 * and chat lists use 1000 per page, while history, reviews and messages use small pages of 20 to
 * 30.
 */
package ru.dramenia.app

object Pages {

    object Location {
        const val PAGE_SIZE = 1000
    }

    object Company {
        const val PAGE_SIZE = 1000
        const val HISTORY_PAGE_SIZE = 20
        const val REVIEWS_PAGE_SIZE = 20
    }

    object Appointments {
        const val APPOINTMENT_PAGE_SIZE = 20
    }

    object Order {
        const val ORDER_PAGE_SIZE = 30
    }

    object User {
        const val HISTORY_PAGE_SIZE = 20
        const val REQUESTS_PAGE_SIZE = 20
        const val REVIEWS_PAGE_SIZE = 20
    }

    object News {
        const val PAGE_SIZE = 25
    }

    object Chat {
        const val CHAT_LIST_PAGE_SIZE = 1000
        const val CHAT_MESSAGES_PAGE_SIZE = 25
    }

}
