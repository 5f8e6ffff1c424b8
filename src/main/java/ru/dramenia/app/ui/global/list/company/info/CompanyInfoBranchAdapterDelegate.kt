/*
 * Binds CompanyInfoBranch items into the item_branch layout that BranchAdapterDelegate also uses,
 * setting the branch's name and address. The holder keeps the bound item, and its tap listener,
 * set once, passes that item to the callback.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_branch.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyInfoBranch
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide

/**
 * Branch row (name and address) of the company info screen. A tap reports the item.
 */
class CompanyInfoBranchAdapterDelegate(
    private val clickListener: (CompanyInfoBranch) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Matches only CompanyInfoBranch, not Company.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyInfoBranch

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_branch))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyInfoBranch)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: CompanyInfoBranch

        init {
            // Reads item when tapped, so a recycled row reports its latest bound branch.
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: CompanyInfoBranch) {
            this.item = item
            itemView.apply {
                branchName.text = item.name
                // Both text views are rewritten on every bind, so nothing from a recycled row's
                // previous branch remains.
                branchAddress.showTextOrHide(item.address)
            }
        }
    }
}
