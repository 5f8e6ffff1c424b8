/*
 * Binds Request entries to item_request rows. init attaches two listeners, one on the whole row
 * and one on the logo, and both read the request last stored by bind. bind loads the logo and
 * fills four text fields, each from a nullable source.
 */
package ru.dramenia.app.ui.global.list.request

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_request.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.request.Request
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide

/**
 * Request (statement) of the user's requests list: company logo, name (the type's name when the
 * request has none), company, date and status. A tap opens the request; a tap on the logo reports
 * the request's company.
 */
class RequestAdapterDelegate(
    private val clickListener: (Request) -> Unit,
    private val companyClickListener: (Company) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Request

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_request))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Request)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Request

        init {
            view.setOnClickListener { clickListener(item) }
            // Because the logo has its own listener, it takes its own taps: they report the
            // company instead of opening the request. With no company, the tap does nothing.
            view.requestCompanyLogo.setOnClickListener { item.company?.let(companyClickListener) }
            view.requestStatusName.setTextColor(view.context.getAccentColor())
        }

        fun bind(item: Request) {
            this.item = item
            with(itemView) {
                requestCompanyLogo.loadRoundedImage(
                    item.company?.logotype,
                    null,
                    R.drawable.placeholder_image_round
                )
                // A null name falls back to the type's name; if both are null, the text is empty.
                requestName.text = item.name ?: item.type?.name
                requestDate.showTextOrHide(item.dateTime?.asDateString())
                requestCompanyName.showTextOrHide(item.company?.name)
                // The status is drawn in the accent colour set once in init.
                requestStatusName.showTextOrHide(item.status?.name)
            }
        }
    }
}
