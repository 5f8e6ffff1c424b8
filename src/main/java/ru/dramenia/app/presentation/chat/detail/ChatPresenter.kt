/*
 * Drives the chat screen through Moxy. One ordered map of messages receives every source through
 * addMessages, which re-sorts it and pushes the whole list with day headers to the view. On first
 * attach the presenter requests the chat header, subscribes to live messages, shows the cache,
 * then swaps in the latest page. Sending, uploads and rating end either in a fetch of newer
 * messages or in a direct add. hasPreviousMessages and previousLoading gate upward paging. The
 * latest-page load is held in newMessagesDisposable rather than handed to untilDestroy.
 */
package ru.dramenia.app.presentation.chat.detail

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.io.File
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.ChatMessageType
import ru.dramenia.app.domain.chat.SendMessageData
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.chat.ChatInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController

/**
 * One conversation: shows the cached messages at once, then the latest page from the server,
 * older pages on demand, and messages arriving through the socket; sends text and files and
 * marks what the user has seen as read.
 *
 * The view receives the messages oldest first, with a [Date] header before the first message of
 * each day. companyInteractor and globalConfig are taken for the Toothpick factory only.
 */
@InjectViewState
class ChatPresenter @Inject constructor(
    initParams: InitParams,
    private val chatInteractor: ChatInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val eventTracker: EventTracker,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val authInteractor: AuthInteractor,
    private val menuController: GlobalMenuController,
    companyInteractor: CompanyInteractor,
    globalConfig: GlobalConfig
) : BasePresenter<ChatView>() {

    /**
     * Fixed for the presenter's life; every interactor call and the live-message filter use it.
     */
    private val chatId = initParams.chatId

    /**
     * Messages by id, so a message that comes both from the socket and from a reload is shown
     * once.
     */
    private val messages = LinkedHashMap<Long, ChatMessage>()

    /**
     * False once a page of older messages comes back shorter than a full page.
     */
    private var hasPreviousMessages = true
    /**
     * Set while a page of older messages is in flight, so scrolling to the top again does not
     * start a second, overlapping request.
     */
    private var previousLoading = false
    /**
     * Starts disposed, so calling dispose() in loadLatestMessages or onDestroy before any load has
     * nothing to cancel.
     */
    private var newMessagesDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        eventTracker.sendEvent(
            OpenActionEvent("Открытие экрана", "OpenChatScreen", actionId = chatId)
        )

        loadChatInfo()
        subscribeOnNewMessages()

        // The cache is shown while the latest page loads; the full-screen progress only when it
        // is empty.
        addMessages(chatInteractor.getCachedMessages(chatId))
        // Runs after the cache has been added, so the emptiness check inside sees whether anything
        // was cached.
        loadLatestMessages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The latest-page load is not passed to untilDestroy, so it is disposed here by hand.
        newMessagesDisposable.dispose()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onMenuClick() {
        // The menu opening is passed as a block to invokeWithAuthCheck, which decides whether it
        // runs.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    /**
     * A message of only spaces is not sent. The input is cleared after the server accepts the
     * message, so a failed send keeps the text for a retry.
     */
    fun onSendClick(text: String) {
        // The trimmed text is what gets sent; for example, "  hi " goes out as "hi".
        val message = text.trim()
        if (message.isEmpty()) return

        // Progress is shown on subscribe and hidden after success or error. On success the sent
        // message is not added locally; newer messages are fetched instead.
        chatInteractor.sendMessage(chatId, SendMessageData(text = message))
            .doOnSubscribe { viewState.showSendProgress(true) }
            .doAfterTerminate { viewState.showSendProgress(false) }
            .subscribe({
                viewState.clearInput()
                loadNewMessages()
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .untilDestroy()
    }

    /**
     * Each picked file is uploaded and sent as its own message, one after another; images go
     * through the photo upload, documents through the file upload.
     */
    fun onAttachmentsSelected(files: List<File>, isDocument: Boolean) {
        if (files.isEmpty()) return

        // concatMapCompletable finishes each file's upload and send before starting the next.
        // Messages therefore arrive in the order the files were picked, and the first error stops
        // the remaining files.
        Observable.fromIterable(files)
            .concatMapCompletable { file ->
                val upload: Single<Attachment> =
                    if (isDocument) chatInteractor.uploadFile(file) else chatInteractor.uploadPhoto(file)
                // The id of the uploaded attachment is the only content of the message.
                upload.flatMapCompletable {
                    chatInteractor.sendMessage(chatId, SendMessageData(attachmentId = it.id))
                }
            }
            .doOnSubscribe { viewState.showSendProgress(true) }
            .doAfterTerminate { viewState.showSendProgress(false) }
            .subscribe({
                loadNewMessages()
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
                // Files sent before the failure are shown all the same.
                loadNewMessages()
            })
            .untilDestroy()
    }

    /**
     * Sends the user's mark for the conversation, given on a rating request; the rating message
     * the server answers with is shown among the others.
     */
    fun onRateClick(messageId: Long, value: Int) {
        // The reply is a single message merged by id through addMessages, so no reload follows.
        chatInteractor.rateConversation(messageId, value, null)
            .doOnSubscribe { viewState.showSendProgress(true) }
            .doAfterTerminate { viewState.showSendProgress(false) }
            .subscribe({
                addMessages(listOf(it))
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .untilDestroy()
    }

    /**
     * Images and videos open a viewer; other files are downloaded.
     */
    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment, true)
    }

    /**
     * Called when the list is scrolled to its top; asks for the page before the oldest message
     * shown, unless one is loading or the beginning of the chat is reached.
     */
    fun loadPreviousMessages() {
        if (!hasPreviousMessages || previousLoading) return
        // With no message shown there is no anchor, and nothing is requested. The map is kept
        // sorted, so its first value is the oldest message.
        val oldestId = messages.values.firstOrNull()?.id ?: return

        chatInteractor.getPreviousMessages(chatId, oldestId)
            .doOnSubscribe { previousLoading = true }
            .doAfterTerminate { previousLoading = false }
            .subscribe({
                // With PAGE_SIZE 25, a page of 25 keeps paging possible, while 24 or fewer marks
                // the start of the chat. A failed request leaves the flag as it was, so the next
                // scroll to the top retries.
                hasPreviousMessages = it.size >= PAGE_SIZE
                addMessages(it)
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .untilDestroy()
    }

    private fun loadChatInfo() {
        // Only the header depends on this call; the message list loads whether or not it succeeds.
        chatInteractor.getChat(chatId)
            .subscribe({
                viewState.showChatInfo(it)
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .untilDestroy()
    }

    /**
     * The latest page: messages after id 0, i.e. with no anchor. It replaces the cache shown
     * before it, since the interactor clears the cached messages for this load.
     */
    private fun loadLatestMessages() {
        // Read before subscribing, so a screen that already shows cached messages never gets the
        // full-screen progress.
        val showEmptyProgress = messages.isEmpty()
        // Cancels any earlier latest-page load before the reference is replaced.
        newMessagesDisposable.dispose()
        newMessagesDisposable = chatInteractor.getNewMessages(chatId, 0)
            .doOnSubscribe { if (showEmptyProgress) viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                messages.clear()
                // Recomputed from this page; for example, a chat of 10 messages gets false and
                // never pages upward.
                hasPreviousMessages = it.size >= PAGE_SIZE
                addMessages(it)
                readLastMessage()
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
    }

    /**
     * Messages after the newest one shown, e.g. right after sending, when no socket delivers
     * them.
     */
    private fun loadNewMessages() {
        // The newest shown id is the anchor. An empty map gives 0, the same anchor
        // loadLatestMessages uses, so the latest page is fetched instead.
        val newestId = messages.values.lastOrNull()?.id ?: 0L
        chatInteractor.getNewMessages(chatId, newestId)
            .subscribe({
                addMessages(it)
                readLastMessage()
            }, {
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .untilDestroy()
    }

    /**
     * Live messages of this conversation only; every message not sent by the user is marked read
     * at once, since the chat is open.
     */
    private fun subscribeOnNewMessages() {
        chatInteractor.newMessages
            .filter { it.conversationId == chatId }
            .subscribe({ message ->
                addMessages(listOf(message))
                if (message.type != ChatMessageType.OUTGOING) {
                    readMessage(message.id)
                }
            }, {})
            .untilDestroy()
    }

    private fun readLastMessage() {
        // lastOrNull scans from the newest end for the first message not sent by the user; if
        // every message is outgoing, nothing is marked.
        messages.values.lastOrNull { it.type != ChatMessageType.OUTGOING }?.let {
            readMessage(it.id)
        }
    }

    /**
     * A failed read mark is not shown: the message simply stays unread.
     */
    private fun readMessage(messageId: Long) {
        chatInteractor.readMessage(messageId)
            .subscribe({}, {})
            .untilDestroy()
    }

    /**
     * Adds or replaces messages by id, keeps them ordered by date (messages without a date last,
     * ids breaking ties) and shows the list again.
     */
    private fun addMessages(newMessages: List<ChatMessage>) {
        // An existing id is overwritten, so a changed message keeps its old position until the
        // sort below.
        newMessages.forEach { messages[it.id] = it }

        // Sort key is the date in milliseconds, with undated messages given Long.MAX_VALUE so they
        // fall to the end, and id breaking ties. For example, (t=5, id 9), (t=5, id 3), (no date,
        // id 1) sort as 3, 9, 1.
        val sorted = messages.values.sortedWith(
            compareBy<ChatMessage>({ it.date?.time ?: Long.MAX_VALUE }, { it.id })
        )
        // Rebuilding the map makes its insertion order match the sorted order, which firstOrNull
        // and lastOrNull in paging and read marking depend on.
        messages.clear()
        sorted.forEach { messages[it.id] = it }

        // The whole list is sent on every change, not only what was added.
        viewState.showMessages(buildItems(sorted))
    }

    /**
     * Puts the start of the day before the first message of each day, e.g. [day 1, m1, m2, day 2,
     * m3].
     */
    private fun buildItems(sorted: List<ChatMessage>): List<Any> {
        val items = mutableListOf<Any>()
        // Starts as null, so the first dated message always gets a header.
        var lastDay: Date? = null
        sorted.forEach { message ->
            message.date?.let { date ->
                val day = startOfDay(date)
                // Days compare by instant, so messages of one day share a header. An undated
                // message neither adds a header nor resets lastDay.
                if (day != lastDay) {
                    items.add(day)
                    lastDay = day
                }
            }
            items.add(message)
        }
        return items
    }

    /**
     * Truncates in the device's default time zone, so day headers follow the phone's clock; for
     * example, 23:30 and 00:10 on the next day get separate headers.
     */
    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Only chatId is read, once, when the presenter is constructed.
     */
    data class InitParams(val chatId: Long)

    private companion object {
        /** Page size the repository asks for in Conversation/GetMessages */
        const val PAGE_SIZE = 25
    }
}
