/*
 * Binds every Company in its list to an item_company_cell card. At construction the delegate
 * injects CompanyConfig from the app scope. Each bind reads the config's showCompanyAddress and
 * showCompanyRating flags and formats the average rating. It then starts a two-step logo load:
 * first the placeholder bitmap through IconLoader, then the logo through
 * CompanyLogoPlaceholderCallback.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import javax.inject.Inject

import kotlinx.android.synthetic.main.item_company_cell.view.*

import ru.dramenia.app.R
import ru.dramenia.app.di.DI
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.setPositiveOrNegativeColor
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader

import toothpick.Toothpick

/**
 * Company card of the companies cells screen; address and rating show as the company config
 * says. A tap opens the company.
 */
class CompanyCellAdapterDelegate(
    private val clickListener: (Company) -> Unit = IgnoredCompanyCellClick
) : AdapterDelegate<List<Any>>() {

    /**
     * Read on every bind, so it must be set before the first bind; the init block below does that
     * at construction.
     */
    @Inject
    lateinit var companyConfig: CompanyConfig

    init {
        // Screens build the delegate themselves, so it fills its own injected field.
        Toothpick.inject(this, Toothpick.openScope(DI.APP_SCOPE))
    }

    /**
     * Any Company matches; there is no parent or branch check.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Company

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_cell))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Company)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Company

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: Company) {
            this.item = item
            with(itemView) {
                companyName.text = item.name
                // takeIf yields null when showCompanyAddress is false, so one call covers both the
                // shown and the hidden address.
                companyAddress.showTextOrHide(item.address.takeIf { companyConfig.showCompanyAddress })
                companyRating.visible(companyConfig.showCompanyRating)
                // Formatted with one decimal in the default locale: 3.96 becomes "4.0", written
                // with a comma in locales that use one. The text is set even when the rating is
                // hidden.
                companyRating.text = "%.1f".format(item.avgRecallValue)
                companyRating.setPositiveOrNegativeColor(item.avgRecallValue)
                // The logo is requested once the placeholder bitmap is ready, with it as fallback.
                IconLoader.loadBitmapResource(
                    context,
                    IconKeys.Common.PLACEHOLDER_IMAGE,
                    CompanyLogoPlaceholderCallback(this, this@ViewHolder, item)
                )
            }
        }
    }
}
