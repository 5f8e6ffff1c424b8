/*
 * Binds the ProfileHeader entry to item_profile_header. The delegate keeps the flags and
 * listeners, and its inner holder reaches them directly. The edit tap goes through a
 * ProfileHeaderEditClickListener that receives the holder, and the balance is filled by a
 * ProfileBalanceUpdater built on each bind. No bound item is stored, since the avatar and edit
 * taps need nothing from it.
 */
package ru.dramenia.app.ui.global.list.profile

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_profile_header.view.*

import ru.dramenia.app.R
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadResource
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.profile.info.ProfileHeader
import ru.dramenia.app.ui.global.IconKeys

/**
 * Profile header of a signed-in user: avatar, name, discount and, when showBalance is set, the
 * bonus balance. A tap on the avatar opens it; the pencil opens profile editing.
 */
class ProfileHeaderAdapterDelegate(
    private val showBalance: Boolean,
    private val avatarClickListener: () -> Unit,
    editProfileClickListener: () -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Called by ProfileHeaderEditClickListener on each tap of the pencil.
     */
    val editClickListener: () -> Unit = editProfileClickListener

    /**
     * Claims ProfileHeader entries; the unchecked cast in onBindViewHolder depends on it.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ProfileHeader

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_profile_header))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ProfileHeader)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Gives code that holds only this holder a way to reach the enclosing delegate and its
         * editClickListener.
         */
        val delegate: ProfileHeaderAdapterDelegate
            get() = this@ProfileHeaderAdapterDelegate

        init {
            view.profileAvatar.setOnClickListener { avatarClickListener() }
            view.profileEdit.setOnClickListener(ProfileHeaderEditClickListener(this))
            view.profileEdit.loadIcon(IconKeys.Profile.PHOTO_EDIT)
        }

        fun bind(item: ProfileHeader) {
            with(itemView) {
                // Without an avatar the placeholder resource is shown instead.
                if (item.avatar.isNullOrEmpty()) {
                    profileAvatar.loadResource(IconKeys.Profile.AVATAR_PLACEHOLDER)
                } else {
                    profileAvatar.loadRoundedImage(
                        item.avatar,
                        null,
                        R.drawable.placeholder_image_round
                    )
                }
                profileName.text = item.name
                profileBalance.visible(showBalance)
                // The updater is built and invoked at once on each bind, with the item view, this
                // holder and the header. With showBalance off it is never created.
                if (showBalance) ProfileBalanceUpdater(this, this@ViewHolder, item)()
                // A discount of 15 gives the label followed by ": 15%"; zero or a negative
                // discount passes null.
                profileDiscount.showTextOrHide(
                    item.discount.takeIf { it > 0 }
                        ?.let { "${context.getConfigString("label_discount_size")}: $it%" }
                )
            }
        }
    }
}
