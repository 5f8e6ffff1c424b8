/*
 * The default notificationClickListener of CompanyAdapterDelegate; without one, bell taps do
 * nothing.
 */
package ru.dramenia.app.ui.global.list.company

import ru.dramenia.app.domain.company.Company

/**
 * No-op Company callback; invoking it does nothing.
 */
object IgnoredNotificationClick : (Company) -> Unit {

    override fun invoke(it: Company) {
    }

}
