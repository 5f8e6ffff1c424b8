/*
 * Shows one chat as a list of day headers and messages, and lets the user type, attach images or
 * documents and rate the conversation. Moxy builds ChatPresenter through providePresenter, which
 * reads the chat id from the fragment arguments. The presenter then pushes data back through the
 * ChatView methods, such as showMessages, showChatInfo and showSendProgress. ChatAdapter turns the
 * mixed list into rows, with one delegate per kind of item, and the rows send clicks and ratings
 * straight to the presenter. An attachment goes from the picker dialog through the
 * PermissionsDispatcher checks and EasyImage, then on to onActivityResult and finally the
 * presenter.
 */
package ru.dramenia.app.ui.chat.detail

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.easyimage.DefaultCallback
import com.example.easyimage.EasyImage
import com.example.easyimage.MediaFile
import com.example.easyimage.MediaSource
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_chat.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.ChatMessageType
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.hideKeyboardOnUserScroll
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadResource
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ChatConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.model.data.auth.CurrentUserHolder
import ru.dramenia.app.presentation.chat.detail.ChatPresenter
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.chat.detail.ChatView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter
import ru.dramenia.app.ui.global.list.chat.delegates.SystemChatMessageContentDisplayDelegate
import ru.dramenia.app.ui.global.list.chat.messages.ChatDateHeaderAdapterDelegate
import ru.dramenia.app.ui.global.list.chat.messages.ChatOrderMessageAdapterDelegate
import ru.dramenia.app.ui.global.list.chat.messages.ChatOutgoingMessageAdapterDelegate
import ru.dramenia.app.ui.global.list.chat.messages.ChatRateMessageSeekBarListener
import ru.dramenia.app.ui.global.list.chat.messages.ChatSystemMessageAdapterDelegate
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider
import ru.dramenia.app.ui.global.widget.seekbar.BubbleSeekBar
import ru.dramenia.app.ui.main.MainActivity

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Chat with a company: the messages, oldest at the top, and an input row for text and files.
 * Scrolling up to the top asks the presenter for older messages.
 */
@RuntimePermissions
class ChatFragment : BaseFragment(), ChatView {

    companion object {
        private const val ARG_CHAT_ID = "arg_chat_id"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Only the chat id and the root-screen flag go into the arguments, so both survive when
         * the system recreates the fragment.
         */
        fun newInstance(startParams: ChatStartParams): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            args.putLong(ARG_CHAT_ID, startParams.chatId)
            args.putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The four injected fields are set in onCreate. Nothing may read them before then, and that
     * includes building the adapter.
     */
    @Inject
    lateinit var chatConfig: ChatConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @Inject
    lateinit var productConfig: ProductConfig

    @Inject
    lateinit var currentUserHolder: CurrentUserHolder

    /**
     * This is assigned by the generated binder with the instance that providePresenter returned,
     * not by Toothpick.
     */
    @InjectPresenter
    lateinit var presenter: ChatPresenter

    override val layoutRes: Int = R.layout.fragment_chat

    /**
     * Falls back to 0 when there is no arguments Bundle, so a fragment built without newInstance
     * asks for chat 0.
     */
    private val chatId: Long
        get() = arguments?.getLong(ARG_CHAT_ID) ?: 0L

    /**
     * Chooses between the menu button and the back arrow in onActivityCreated.
     */
    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    /**
     * Lazy because its init reads productConfig, which holds a value only after injection in
     * onCreate; the first access is in onActivityCreated.
     */
    private val adapter by lazy { ChatAdapter() }

    /**
     * Several files may be picked at once; camera shots are not copied to the public gallery.
     */
    private val easyImage: EasyImage by lazy {
        EasyImage.Builder(requireContext())
            .setCopyImagesToPublicGalleryFolder(false)
            .allowMultiple(true)
            .build()
    }

    @ProvidePresenter
    fun providePresenter(): ChatPresenter {
        // The chat id reaches the presenter as InitParams bound in a short-lived child scope.
        val scope = Toothpick.openScopes("main_activity_scope", "chat_scope").apply {
            installModules(object : Module() {
                init {
                    bind(ChatPresenter.InitParams::class.java).toInstance(ChatPresenter.InitParams(chatId))
                }
            })
        }
        val presenter = scope.getInstance(ChatPresenter::class.java)
        // Closing the scope right after getInstance leaves the presenter with only what it got at
        // construction. A later call opens a new chat_scope bound to the current chat id.
        Toothpick.closeScope("chat_scope")
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the configs are set before Moxy creates the
        // presenter and replays its commands.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (isRootScreen) {
            // A root screen gets a menu button only with the drawer enabled.
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        chatBackground.loadResource(IconKeys.Chat.BACKGROUND)

        recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            // The newest messages sit at the bottom, next to the input.
            stackFromEnd = true
        }
        recyclerView.adapter = adapter
        recyclerView.hideKeyboardOnUserScroll(messageInput)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a scroll upwards that reaches the top asks for older messages.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    // This can fire on several scroll frames in a row while the list sits at the
                    // top, so the presenter may receive repeated calls.
                    presenter.loadPreviousMessages()
                }
            }
        })

        // Set from the config alone here; showChatInfo later hides the row as well for a chat that
        // is not active.
        inputLayout.visible(chatConfig.canUserSendMessages)

        attachButton.loadIcon(IconKeys.Chat.ADD_ATTACHMENT)
        attachButton.setOnClickListener { showAttachmentPicker() }

        sendButton.loadIcon(IconKeys.Chat.SEND)
        // The text is passed exactly as typed, with no trimming; emptying the field is left to
        // clearInput.
        sendButton.setOnClickListener { presenter.onSendClick(messageInput.text.toString()) }

        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
        sendProgress.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage ignores results that are not from its pickers.
        easyImage.handleActivityResult(requestCode, resultCode, data, activity as MainActivity, object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                if (imageFiles.isNotEmpty()) {
                    // An empty selection sends nothing. The second argument is true only for files
                    // from the document picker, so camera and gallery images arrive with false.
                    presenter.onAttachmentsSelected(imageFiles.map { it.file }, source == MediaSource.DOCUMENTS)
                }
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The dispatcher runs the matching open* method once its permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Back is handed to the presenter; the fragment does nothing else with it.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showChatInfo(chat: Chat) {
        appBar.setTitle(chat.name)
        // A closed conversation can be read but not written to.
        inputLayout.visible(chatConfig.canUserSendMessages && chat.isActive)
    }

    /**
     * Stays at the bottom when the user was there (new messages come into view); when older
     * messages are added above, the rows on screen keep their place.
     */
    override fun showMessages(messages: List<Any>) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Copied because setData clears and refills the same list in place; without the copy,
        // oldItems would already hold the new messages.
        val oldItems = adapter.items.toList()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // Pixel offset of the top edge of the first laid-out row, or 0 when no row is laid out.
        val firstTop = recyclerView.getChildAt(0)?.top ?: 0
        // Example: with 20 old items and the last visible position at 19, the user counts as at
        // the bottom; at 17 they do not. An empty old list, or no visible row (position -1), also
        // counts as at the bottom.
        val wasAtBottom = oldItems.isEmpty() || lastVisible < 0 || lastVisible >= oldItems.size - 1

        // The layout positions above were read before this call, because it redraws every row.
        adapter.setData(messages)

        if (messages.isEmpty()) return
        // New size minus old size; for example, 20 old items and 35 new ones give 15.
        val addedAbove = messages.size - oldItems.size
        when {
            // Jumps to the newest item, so an arriving message comes into view.
            wasAtBottom -> recyclerView.scrollToPosition(messages.size - 1)
            // Older messages count as prepended only when the list grew and its last item is
            // unchanged. In that case the first visible row moves from firstVisible to
            // firstVisible + addedAbove (for example 4 becomes 19), and scrolling there with the
            // old top offset keeps it still on screen. Any other change leaves the scroll where
            // RecyclerView puts it.
            addedAbove > 0 && messages.last() == oldItems.last() && firstVisible >= 0 ->
                layoutManager.scrollToPositionWithOffset(firstVisible + addedAbove, firstTop)
        }
    }

    override fun showSendProgress(progress: Boolean) {
        sendProgress.visible(progress)
        // INVISIBLE rather than GONE, so the button keeps its space in the row while the spinner
        // shows.
        sendButton.visibility = if (progress) View.INVISIBLE else View.VISIBLE
        // Blocks adding attachments while a send is running.
        attachButton.isEnabled = !progress
    }

    override fun showProgress(loading: Boolean) {
        progressLayout.visible(loading)
    }

    override fun clearInput() {
        messageInput.text = null
    }

    /**
     * The order of the items matches the cases below: camera, image, file.
     */
    private fun showAttachmentPicker() {
        // Nothing is shown when the fragment has no context, for example after it has been
        // detached.
        context?.let {
            val items = ArrayAdapter<String>(it, R.layout.layout_dialog_list_item)
            items.addAll(
                it.getConfigString("image_pick_camera"),
                it.getConfigString("label_image"),
                it.getConfigString("label_file")
            )
            AlertDialog.Builder(it)
                .setAdapter(items, DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        // which is the index of the tapped row. The ...WithPermissionCheck methods
                        // are generated by PermissionsDispatcher from the @NeedsPermission methods
                        // below: they run the method at once if its permissions are held, and
                        // otherwise request them first.
                        0 -> openCameraWithPermissionCheck()
                        1 -> openGalleryWithPermissionCheck()
                        2 -> openDocumentWithPermissionCheck()
                    }
                })
                .show()
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openCamera() {
        // The picked image comes back through onActivityResult, which hands it to EasyImage.
        easyImage.openCameraForImage(this)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        easyImage.openGallery(this)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openDocument() {
        // Files picked here report MediaSource.DOCUMENTS, and onActivityResult passes that on as
        // the documents flag.
        easyImage.openDocuments(this)
    }

    /**
     * Items are [java.util.Date] day headers and [ChatMessage]s of every type.
     */
    inner class ChatAdapter : ListDelegationAdapter<List<Any>>() {

        init {
            // Starts as an ArrayList so that setData can cast items to MutableList.
            items = ArrayList()
            // The lambda reads presenter when a click happens, not when the adapter is built.
            val attachmentClickListener: (Attachment) -> Unit = { presenter.onAttachmentClick(it) }
            // Each item is drawn by the first delegate whose isForViewType accepts it; the
            // delegates are told apart by item class and message type.
            delegatesManager
                .addDelegate(ChatDateHeaderAdapterDelegate())
                .addDelegate(ChatOutgoingMessageAdapterDelegate(attachmentClickListener))
                .addDelegate(ChatSystemMessageAdapterDelegate(attachmentClickListener))
                .addDelegate(ChatOrderMessageAdapterDelegate(productConfig, attachmentClickListener))
                .addDelegate(CompanyMessageAdapterDelegate(attachmentClickListener))
                .addDelegate(RateMessageAdapterDelegate({ currentUserHolder.userId }) { message, mark ->
                    presenter.onRateClick(message.id, mark)
                })
        }

        /**
         * Replaces the list rather than appending to it; showMessages compares the old and new
         * sizes on that basis.
         */
        fun setData(data: List<Any>) {
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Messages from the company's side shown as a left-hand bubble with the sender's name, text,
     * media and files.
     */
    private class CompanyMessageAdapterDelegate(
        private val attachmentClickListener: (Attachment) -> Unit
    ) : AdapterDelegate<List<Any>>() {

        /**
         * One display helper is shared by every row this delegate creates.
         */
        private val contentDisplayDelegate = SystemChatMessageContentDisplayDelegate()

        override fun isForViewType(items: List<Any>, position: Int): Boolean {
            val item = items[position]
            return item is ChatMessage && item.type == ChatMessageType.INCOMING
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_chat_message_system))

        override fun onBindViewHolder(
            items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>
        ) {
            (viewHolder as ViewHolder).bind(items[position] as ChatMessage)
        }

        private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Each row owns its own file adapter, which is handed to the display helper on every
             * bind.
             */
            private val fileAttachmentAdapter = FileAttachmentAdapter(attachmentClickListener, true)

            /**
             * The click listeners and the file list are wired once per view holder, not on every
             * bind.
             */
            init {
                itemView.findViewById<AttachmentsSlider>(R.id.attachmentsSlider)
                    .setAttachmentClickListener(attachmentClickListener)
                itemView.findViewById<RecyclerView>(R.id.filesRecyclerView).apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = fileAttachmentAdapter
                }
            }

            fun bind(item: ChatMessage) {
                contentDisplayDelegate.displayContent(itemView, item, true, true, fileAttachmentAdapter)
            }
        }
    }

    /**
     * Rating messages: a request to rate the conversation shows a bar from 1 to 10 and a button
     * that sends the mark; the user's own rating shows only its text.
     */
    private class RateMessageAdapterDelegate(
        private val userId: () -> Long,
        private val onRate: (ChatMessage, Int) -> Unit
    ) : AdapterDelegate<List<Any>>() {

        private val contentDisplayDelegate = SystemChatMessageContentDisplayDelegate()

        override fun isForViewType(items: List<Any>, position: Int): Boolean {
            val item = items[position]
            return item is ChatMessage && item.type == ChatMessageType.RATE
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_chat_message_rate))

        override fun onBindViewHolder(
            items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>
        ) {
            (viewHolder as ViewHolder).bind(items[position] as ChatMessage)
        }

        private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Set by bind before the row is shown, and read when the send button is clicked.
             */
            private lateinit var item: ChatMessage
            private val seekBar = itemView.findViewById<BubbleSeekBar>(R.id.chatRateSeekBar)
            private val send = itemView.findViewById<TextView>(R.id.chatRateSend)

            /** The bar's value, kept as it changes; the layout starts it at the top mark. */
            private var mark = MAX_MARK

            init {
                val colouring = ChatRateMessageSeekBarListener(seekBar)
                // Delegating by colouring passes every other callback straight to
                // ChatRateMessageSeekBarListener; only onProgressChanged is overridden, so it can
                // also record the mark.
                seekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener by colouring {
                    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                        colouring.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser)
                        // bind resets neither the bar nor mark, so when a row is reused the two
                        // stay in step.
                        mark = progress
                    }
                })
                send.text = itemView.context.getConfigString("button_done")
                send.setTextColor(itemView.context.getAccentColor())
                // Sends the message bound last, together with the mark the bar currently shows.
                send.setOnClickListener { onRate(item, mark) }
            }

            fun bind(item: ChatMessage) {
                this.item = item
                contentDisplayDelegate.displayContent(itemView, item, true, true, null)
                // A rate message whose sender is not the current user is a request and gets the
                // bar and the button. For example, with senderId 7 and user 7, both stay hidden.
                val request = item.senderId != userId()
                seekBar.visible(request)
                send.visible(request)
            }
        }

        private companion object {
            const val MAX_MARK = 10
        }
    }
}
