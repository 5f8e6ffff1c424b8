/*
 * Fills in a message item's sender name and avatar. The avatar is loaded only for the first
 * message of a group. For every later message the avatar is hidden, but its slot is kept.
 */
package ru.dramenia.app.ui.global.list.chat.delegates

import android.widget.ImageView
import android.widget.TextView
import ru.dramenia.app.R
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.extension.asUserName
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.visible
import android.view.View

class ChatMessageSenderDisplayDelegateImpl : ChatMessageSenderDisplayDelegate {

    override fun displaySender(view: View, message: ChatMessage, firstGroupMessage: Boolean) {
        view.findViewById<TextView>(R.id.chatMessageSenderName).text = message.senderName.asUserName(view.context)

        if (firstGroupMessage) {
            view.findViewById<ImageView>(R.id.chatMessageSenderAvatar).visible(true)
            view.findViewById<ImageView>(R.id.chatMessageSenderAvatar).loadRoundedImage(
                message.senderLogotype,
                placeholder = R.drawable.placeholder_image_round
            )
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout, so later messages
            // keep the same horizontal offset as the first one.
            view.findViewById<ImageView>(R.id.chatMessageSenderAvatar).visibility = View.INVISIBLE
        }
    }

}
