/*
 * Renders CompanyMapData entries in a shared delegated list: each row shows the company name, a
 * circular icon loaded with Glide, and a nested list of its contacts. onBindViewHolder casts the
 * item and hands it to ViewHolder.bind, which fills the views and pushes the contacts into that
 * holder's own CompanyMapContactAdapter. Title taps and contact taps go to the two constructor
 * lambdas; contact taps reach theirs through CompanyMapContactAdapterDelegate.
 */
package ru.dramenia.app.ui.company.features.map

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.layout_company_map_data.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.domain.company.CompanyMapData
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.company.features.map.contact.CompanyMapContactAdapterDelegate
import ru.dramenia.app.ui.global.GlideApp

class CompanyMapDataAdapterDelegate(
    private val onTitleClickListener: (CompanyMapData) -> Unit,
    private val onContactClickListener: (CompanyContact) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Positions holding any other item type are left for other delegates in the same adapter.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CompanyMapData

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.layout_company_map_data))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts rely on isForViewType having matched this position and on onCreateViewHolder
        // having built this ViewHolder. Payloads are ignored, so every bind redraws the whole row.
        val holder = viewHolder as ViewHolder
        holder.bind(items[position] as CompanyMapData)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder owns one contact adapter, created when init first touches it and reused
         * across rebinds.
         */
        private val adapter: CompanyMapContactAdapter by lazy {
            CompanyMapContactAdapter()
        }

        init {
            view.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ViewHolder.adapter
                setHasFixedSize(true)
            }
        }

        fun bind(item: CompanyMapData) {
            itemView.companyInfoSectionTitle.text = item.name?.title
            GlideApp.with(itemView.context)
                .asBitmap()
                .load(item.image)
                .placeholder(R.drawable.placeholder_image_round)
                .error(R.drawable.placeholder_image_round)
                .circleCrop()
                .into(object : BitmapImageViewTarget(itemView.companyIcon) {
                    // Replaces the default bitmap assignment with a circular
                    // RoundedBitmapDrawable. A null resource leaves the view unchanged.
                    override fun setResource(resource: Bitmap?) {
                        resource?.let {
                            RoundedBitmapDrawableFactory.create(
                                view.resources,
                                resource
                            ).apply {
                                isCircular = true
                                itemView.companyIcon.setImageDrawable(this)
                            }
                        }
                    }
                })
            // Each bind replaces the previous listener, so a tap always reports the item currently
            // bound.
            itemView.companyInfoSectionTitle.setOnClickListener {
                onTitleClickListener.invoke(item)
            }
            // A parentId of 0 removes all compound drawables from the title.
            if(item.parentId == 0L)
                itemView.companyInfoSectionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null)
            adapter.setData(item.contacts)
        }
    }

    /**
     * Declared inner so it can reach the enclosing delegate's onContactClickListener.
     */
    private inner class CompanyMapContactAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                CompanyMapContactAdapterDelegate(onContactClickListener)
            )
            setHasStableIds(true)
        }

        /**
         * The cast holds because items starts as mutableListOf in init. The list is refilled in
         * place, and the nested list is then fully redrawn.
         */
        fun setData(data: List<CompanyContact>) {
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(data)
            notifyDataSetChanged()
        }
    }
}
