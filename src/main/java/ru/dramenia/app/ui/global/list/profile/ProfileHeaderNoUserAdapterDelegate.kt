/*
 * Shows a profile header for when no user is signed in. The delegate claims positions holding
 * ProfileNoUserHeader, and its holder sets up every view once, when it is created. The sign-in
 * button gets its configured text, an accent tint and a click that calls signInClickListener. The
 * avatar shows a placeholder resource.
 */
package ru.dramenia.app.ui.global.list.profile

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_profile_header_no_user.view.*

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadResource
import ru.dramenia.app.presentation.profile.info.ProfileNoUserHeader

class ProfileHeaderNoUserAdapterDelegate(
        private val isMenuEnabled: Boolean,
        val signInClickListener: () -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ProfileNoUserHeader

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent.inflate(R.layout.item_profile_header_no_user))

    /**
     * Left empty because the holder's init already filled every view from configuration rather
     * than from the item.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
    }

    /**
     * The class is inner so the click handler can reach the enclosing delegate's
     * signInClickListener. Each recycled holder keeps the delegate that created it.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.profileSignIn.apply {
                text = context.getConfigString("profile_sign_in")
                // ColorStateList.valueOf makes every button state share the single accent colour.
                backgroundTintList = ColorStateList.valueOf(context.getAccentColor())
                setOnClickListener { signInClickListener() }
            }
            view.profileAvatar.loadResource("placeholder_user")
        }
    }
}
