/*
 * Binds CompanyInfoContact items into item_company_contact rows and maps each contact type to an
 * icon key. bind reads the wrapped contact: its icon comes from the iconKey extension at the end
 * of the file, its value fills the main text, and its alias fills the secondary one. The tap
 * listener passes on the whole CompanyInfoContact, not the inner contact.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_contact.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.domain.company.CompanyContactType
import ru.dramenia.app.domain.company.CompanyInfoContact
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.ui.global.IconKeys

/**
 * Contact row of the company info screen (phone, mail, site, address...). A tap reports the item;
 * the screen decides what the contact type opens.
 */
class CompanyInfoContactAdapterDelegate(
    private val clickListener: (CompanyInfoContact) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyInfoContact

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_contact))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyInfoContact)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: CompanyInfoContact

        init {
            // Reads item when tapped, so a recycled row reports the contact from its latest bind.
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: CompanyInfoContact) {
            this.item = item
            itemView.apply {
                // The key comes from the type mapping below; an UNKNOWN contact passes null here.
                contactIcon.loadIcon(item.contact.iconKey)
                contactValue.text = item.contact.value
                // The alias goes through showTextOrHide, while the value above is set directly on
                // every bind.
                contactAlias.showTextOrHide(item.contact.alias)
            }
        }
    }
}

/**
 * Icon key of a contact, by its type; an unknown type has no icon.
 */
internal val CompanyContact.iconKey: String?
    get() = when (type) {
        // This when is an expression with no else, so it covers every CompanyContactType value. A
        // new value needs a branch here, or this getter stops compiling. Example: a PHONE contact
        // maps to IconKeys.Contacts.PHONE.
        CompanyContactType.ADDRESS -> IconKeys.Contacts.LOCATION
        CompanyContactType.SCHEDULE -> IconKeys.Contacts.WORK_TIME
        CompanyContactType.EMAIL -> IconKeys.Contacts.EMAIL
        CompanyContactType.PHONE -> IconKeys.Contacts.PHONE
        CompanyContactType.FAX -> IconKeys.Contacts.FAX
        CompanyContactType.WEB -> IconKeys.Contacts.WEB
        CompanyContactType.INSTAGRAM -> IconKeys.Contacts.INSTAGRAM
        CompanyContactType.FACEBOOK -> IconKeys.Contacts.FACEBOOK
        CompanyContactType.TWITTER -> IconKeys.Contacts.TWITTER
        CompanyContactType.VK -> IconKeys.Contacts.VK
        CompanyContactType.UNKNOWN -> null
    }
