/*
 * Maps Chat entries to chat list rows. The delegate claims and inflates item_chat, and init wires
 * the three taps, the delete icon and the unread badge background once per holder. bind fills the
 * logo, texts, badge and bell icon. All three callbacks read the holder's item when tapped, so
 * after a rebind they report the chat now shown. The mute tap is only reported; the bell icon
 * changes when the row is rebound with a new notificationsEnabled.
 */
package ru.dramenia.app.ui.global.list.chat

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_chat.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.extension.asPrettyDateStrig
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.shape.ChatUnreadCount

/**
 * Chat of the chats list: logo, name, last message with its date and the unread count. A tap
 * opens the chat; the bell toggles its notifications and the bin asks to delete it.
 */
class ChatAdapterDelegate(
    private val onClick: (Chat) -> Unit,
    private val onMuteClick: (Chat) -> Unit,
    private val onDeleteClick: (Chat) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Chat

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_chat))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Chat)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Chat

        init {
            view.setOnClickListener { onClick(item) }
            view.chatMute.setOnClickListener { onMuteClick(item) }
            view.chatDelete.setOnClickListener { onDeleteClick(item) }
            view.chatDelete.loadIcon(IconKeys.Common.ACTION_DELETE)
            view.chatUnreadCount.background = ChatUnreadCount(view.context, view.context.getAccentColor())
        }

        fun bind(item: Chat) {
            this.item = item
            with(itemView) {
                // Only the first of the chat's logotypes is used. An empty list gives null, and
                // the round placeholder drawable is passed for that case.
                chatLogo.loadRoundedImage(
                    item.logotypes.firstOrNull(),
                    null,
                    R.drawable.placeholder_image_round
                )
                chatName.text = item.name
                // The date is formatted only when present; a null lastMessageDate passes null.
                chatDate.showTextOrHide(item.lastMessageDate?.asPrettyDateStrig())
                chatLastMessage.showTextOrHide(item.lastMessageText)
                // The count text is set even while the badge is hidden. For example, 0 hides the
                // badge and 5 shows "5".
                chatUnreadCount.visible(item.countNewMessages > 0)
                chatUnreadCount.text = item.countNewMessages.toString()
                // The bell shows the current state, as in the company rows; an unknown state
                // counts as notifications on.
                chatMute.loadIcon(
                    if (item.notificationsEnabled != false) IconKeys.Common.ACTION_MUTE
                    else IconKeys.Common.ACTION_UNMUTE
                )
            }
        }
    }
}
