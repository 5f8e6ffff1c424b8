/*
 * Renders the company header row in a delegate-based list adapter. isForViewType claims
 * CompanyDetailInfo items, onCreateViewHolder inflates the header layout, and onBindViewHolder
 * casts both holder and item before calling ViewHolder.bind. The holder wires the logo click and
 * badge backgrounds once at creation, and each bind loads the logo and fills the balance and
 * discount badges.
 */
package ru.dramenia.app.ui.global.list.company.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_company_detail_header.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyDetailInfo
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.shape.CompanyHeaderBalance

/**
 * showBalanceInCompany gates both badges on every row, and logoClickListener takes no argument, so
 * the caller must already know which company is shown.
 */
class CompanyDetailLogoAdapterDelegate(
    private val showBalanceInCompany: Boolean,
    private val logoClickListener: () -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CompanyDetailInfo

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(
            parent.inflate(
                R.layout.item_company_detail_header
            )
        )

    override fun onBindViewHolder(
        items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        // These casts hold because the adapter routes a position here only after isForViewType
        // matched it, and the holder comes from onCreateViewHolder.
        with(viewHolder as ViewHolder) {
            bind(items[position] as CompanyDetailInfo)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var item: CompanyDetailInfo? = null

        init {
            itemView.companyLogo.setOnClickListener { logoClickListener() }
            // Each badge gets its own CompanyHeaderBalance instance, built with the accent color
            // from the view's context.
            itemView.companyBalance.background = CompanyHeaderBalance(view.context, view.context.getAccentColor())
            itemView.companyDiscount.background = CompanyHeaderBalance(view.context, view.context.getAccentColor())
        }

        fun bind(item: CompanyDetailInfo) {
            this.item = item
            with(itemView) {
                companyLogo.loadRoundedImage(item.companyLogo, placeholder = R.drawable.placeholder_image_round)

                // The balance badge's visibility requires both the constructor flag and a positive
                // balance.
                companyBalance.visible(showBalanceInCompany && item.balance > 0) {
                    // Plural form of the points label depends on the last digits of the value
                    val pointsLabel = item.balance.let { value ->
                        when {
                            // For example, 21 gives label_point, while 11 falls through because 11
                            // % 100 is 11.
                            value % 10 == 1 && value % 100 != 11 -> "$value ${context.getConfigString("label_point")}"
                            // For example, 23 gives label_points, while 13 (13 % 100 is in 12..14)
                            // and 25 (25 % 10 is 5) both get label_points_different.
                            value % 10 in 2..4 &&
                                    !(value % 100 in 12..14) -> "$value ${context.getConfigString("label_points")}"
                            else -> "$value ${context.getConfigString("label_points_different")}"
                        }
                    }

                    this.companyBalance.text = pointsLabel
                }

                // For a discount of 10, the text is the label_discount_size string followed by ":
                // 10%".
                companyDiscount.visible(showBalanceInCompany && item.discount > 0) {
                    this.companyDiscount.text = "${context.getConfigString("label_discount_size")}: ${item.discount}%"
                }
            }
        }
    }
}
