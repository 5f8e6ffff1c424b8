/*
 * Binds top-level Company items into item_company rows with three tappable controls, each wired to
 * its own callback. Two constructor flags shape the controls: subscriptionEnabled gates the heart
 * and the bell, and subscriptionRemovesCompany turns the heart into a delete control. Every
 * callback defaults to a no-op object, so a screen passes only the ones it handles. ViewHolder
 * extends BaseCompanyViewHolder and runs its bind before setting the controls.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys

/**
 * Row of a top-level company in the companies and company selection lists. The content block
 * opens the company, the bell toggles its notifications (shown for a subscribed company) and the
 * heart its subscription; both are shown only when subscriptions are enabled. Where the third
 * control removes the company (unsubscribes it), it is a bin, shown for a subscribed company only.
 */
class CompanyAdapterDelegate(
    private val subscriptionEnabled: Boolean = false,
    private val clickListener: (Company) -> Unit = IgnoredCompanyClick,
    private val notificationClickListener: (Company) -> Unit = IgnoredNotificationClick,
    private val subscriptionClickListener: (Company) -> Unit = IgnoredSubscriptionClick,
    private val subscriptionRemovesCompany: Boolean = false
) : AdapterDelegate<List<Any>>() {

    /**
     * Branches (not a parent, with another company as parent) are left to BranchAdapterDelegate,
     * which shares the company selection list with this delegate. A company that the companies
     * list made its own parent (for the map) stays here.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position].let {
        // Examples: a company with parentId 0, or with parentId equal to its id, stays here even
        // when isParent is false. A company with isParent false, parentId 7 and id 12 goes to
        // BranchAdapterDelegate. When isParent is false and parentId is 0, both delegates match,
        // and the manager takes the one registered first.
        it is Company && (it.isParent || it.parentId == 0L || it.parentId == it.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Company)
    }

    inner class ViewHolder(view: View) : BaseCompanyViewHolder(view) {

        init {
            // Listeners are attached once for each holder and read item when tapped. A recycled
            // holder therefore reports the company from its latest bind.
            view.companyContentLayout.setOnClickListener { clickListener(item) }
            view.companyNotification.setOnClickListener { notificationClickListener(item) }
            view.companySubscription.setOnClickListener { subscriptionClickListener(item) }
        }

        override fun bind(item: Company) {
            super.bind(item)
            itemView.apply {
                // Trace: with subscriptionEnabled and subscriptionRemovesCompany both true, an
                // unsigned company hides the control. With subscriptionRemovesCompany false, the
                // control shows whether the company is signed or not.
                companySubscription.visible(subscriptionEnabled && (item.isSigned || !subscriptionRemovesCompany))
                companySubscription.loadIcon(
                    when {
                        // The delete flag is checked first, so a removing list shows the bin even
                        // for a signed company.
                        subscriptionRemovesCompany -> IconKeys.Common.ACTION_DELETE
                        item.isSigned -> IconKeys.Company.STATE_SUBSCRIBE
                        else -> IconKeys.Company.STATE_UNSUBSCRIBE
                    }
                )
                companyNotification.visible(subscriptionEnabled && item.isSigned)
                // isNotificationsEnabled is compared with true, so a null value counts as off and
                // gets the unmute icon.
                companyNotification.loadIcon(
                    if (item.isNotificationsEnabled == true) IconKeys.Common.ACTION_MUTE
                    else IconKeys.Common.ACTION_UNMUTE
                )
            }
        }
    }
}
