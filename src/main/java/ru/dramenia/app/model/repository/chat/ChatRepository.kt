/*
 * Keeps chats and messages in an ObjectBox cache in step with the chat service and a socket
 * message stream. Most server calls unwrap the response with fetchData or fetchResult, map it to
 * entities and write them to the boxes, then map them to domain objects, running on the io
 * scheduler and delivering on the ui scheduler. Socket messages are saved as they pass through
 * newMessages. The unread count is fetched again from the server whenever the cache is read, a
 * read is signalled or a message arrives. Chat setting changes are published to chatUpdates.
 */
package ru.dramenia.app.model.repository.chat

import com.jakewharton.rxrelay2.PublishRelay

import io.objectbox.BoxStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.dramenia.app.Pages
import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.domain.chat.ChatCreateParams
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.SendMessageData
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.mapper.chat.ChatEntityToDomainMapper
import ru.dramenia.app.mapper.chat.ChatMessageEntityToDomainMapper
import ru.dramenia.app.mapper.chat.ChatMessageResponseToEntityMapper
import ru.dramenia.app.mapper.chat.ChatResponseToEntityMapper
import ru.dramenia.app.model.data.entity.AttachmentEntity
import ru.dramenia.app.model.data.entity.ChatEntity
import ru.dramenia.app.model.data.entity.ChatEntity_
import ru.dramenia.app.model.data.entity.ChatMessageEntity
import ru.dramenia.app.model.data.entity.ChatMessageEntity_
import ru.dramenia.app.model.data.entity.OrderEntity
import ru.dramenia.app.model.data.entity.OrderItemEntity
import ru.dramenia.app.model.data.net.request.ObjectIdRequest
import ru.dramenia.app.model.data.net.request.SendMessageRequest
import ru.dramenia.app.model.data.net.service.ChatService
import ru.dramenia.app.model.socket.SocketMessagesController
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class ChatRepository @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val boxStore: BoxStore,
    private val chatService: ChatService,
    private val chatResponseToEntityMapper: ChatResponseToEntityMapper,
    private val chatEntityToDomainMapper: ChatEntityToDomainMapper,
    private val chatMessageResponseToEntityMapper: ChatMessageResponseToEntityMapper,
    private val chatMessageEntityToDomainMapper: ChatMessageEntityToDomainMapper,
    private val socketMessagesController: SocketMessagesController
) {

    private val chatBox = boxStore.boxFor(ChatEntity::class.java)
    private val chatMessageBox = boxStore.boxFor(ChatMessageEntity::class.java)

    /**
     * Each socket message is written to the box before it reaches subscribers, so every subscriber
     * (unreadCount among them) causes its own save of the same message.
     */
    val newMessages = socketMessagesController.messages
        .map { chatMessageResponseToEntityMapper.map(it) }
        .doOnNext { saveMessage(it) }
        .map { chatMessageEntityToDomainMapper.map(it) }
        .observeOn(schedulers.ui())


    private val readMessagesRelay: PublishRelay<Unit> = PublishRelay.create()
    private val chatUpdatesRelay: PublishRelay<Chat> = PublishRelay.create()

    /**
     * Built once at construction, this reads the cache on each subscription and sums
     * countNewMessages, e.g. chats with 2 and 3 new messages give 5; unreadCount uses it only as a
     * trigger, since switchMap ignores the value.
     */
    private val cacheMessagesUnreadCount: Observable<Int> = getCachedChats()
        .map { chats -> chats.sumBy { it.countNewMessages } }
        .toObservable()

    // Any trigger re-fetches the server count; errors fall back to 0
    val unreadCount: Observable<Int> = Observable.merge(
        cacheMessagesUnreadCount,
        readMessagesRelay,
        newMessages
    ).debounce(100, TimeUnit.MILLISECONDS)
        .switchMap {
            // Runs after 100 ms with no further trigger, so a burst of socket messages gives one
            // request; switchMap drops a pending request when a newer trigger arrives.
            chatService.countNewMessages()
                .fetchData()
                .toObservable()
                .onErrorReturn { 0 }
                .subscribeOn(schedulers.io())
        }
        .observeOn(schedulers.ui())

    /**
     * hide() stops callers from casting back to the relay and pushing their own values.
     */
    val chatUpdates: Observable<Chat> = chatUpdatesRelay.hide().observeOn(schedulers.ui())

    /**
     * defer runs the query at subscription time on the io thread rather than when this method is
     * called; rows come newest lastMessageDate first.
     */
    fun getCachedChats() = Single.defer {
        Single.just(
            chatBox.query()
                .orderDesc(ChatEntity_.lastMessageDate)
                .build()
                .find()
        )
    }.map { chatEntityToDomainMapper.map(it) }
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())

    fun getChats(page: Int, clearCache: Boolean = false) =
        chatService.getConversations(page, Pages.Chat.CHAT_LIST_PAGE_SIZE).fetchData()
            .map { chatResponseToEntityMapper.map(it) }
            .doOnSuccess {
                // The cache is cleared only after the request succeeds, so a failed refresh keeps
                // the old chats.
                if (clearCache) clearChats()
                saveChats(it)
            }
            .map { chatEntityToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Emits the id of the chat entity built from the server response, after it is saved.
     */
    fun createChat(params: ChatCreateParams): Single<Long> =
        chatService.create(params.companiesIds, params.chatName).fetchData()
            .map { chatResponseToEntityMapper.map(it) }
            .doOnSuccess { saveChat(it) }
            .map { it.id }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * A chat already in chatBox is returned without a network call; on a miss getChatInfo fetches
     * and caches it. defer delays the box lookup until subscription.
     */
    fun getChat(chatId: Long): Single<Chat> = Single.defer {
        getCachedChat(chatId)?.let {
            Single.just(chatEntityToDomainMapper.map(it))
        } ?: getChatInfo(chatId)
    }

    /**
     * Unlike the other reads this is a blocking query on the caller's thread, returning every
     * cached message of one conversation.
     */
    fun getCachedMessages(chatId: Long) = chatMessageBox.query()
        .equal(ChatMessageEntity_.conversationId, chatId)
        .build()
        .find()
        .let { chatMessageEntityToDomainMapper.map(it) }


    fun getMessages(chatId: Long, lastMessageId: Long, needPrevious: Boolean, clearCache: Boolean = false) =
        chatService.getMessages(chatId, lastMessageId, needPrevious, Pages.Chat.CHAT_MESSAGES_PAGE_SIZE).fetchData()
            .map { chatMessageResponseToEntityMapper.map(it) }
            .doOnSuccess {
                // clearMessages empties the whole message box, not just the messages of chatId.
                if (clearCache) clearMessages()
                saveMessages(it)
            }
            .map { chatMessageEntityToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Missing text is sent as an empty string; an attachment id becomes a one-element list,
     * otherwise the list is null. Nothing is written to the cache here.
     */
    fun sendMessage(chatId: Long, sendMessageData: SendMessageData): Completable = Single.defer {
        chatService.sendMessage(
            SendMessageRequest(
                chatId,
                sendMessageData.text ?: "",
                sendMessageData.attachmentId?.let { listOf(ObjectIdRequest(it.toLong())) }
            )
        )
    }.fetchResult()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())

    fun readMessage(messageId: Long): Completable =
        chatService.readMessage(messageId).fetchResult()
            .doOnComplete {
                // Fires only after the server confirms the read, which makes unreadCount fetch a
                // fresh count.
                readMessagesRelay.accept(Unit)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The service returns the new notificationsEnabled flag; the cached chat is updated, saved and
     * published on chatUpdates. If the chat is not cached, only the server state changes.
     */
    fun toggleNotifications(chatId: Long): Completable =
        chatService.toggleAudioNotifications(chatId).fetchData()
            .doOnSuccess { notificationsEnabled ->
                getCachedChat(chatId)?.let {
                    it.notificationsEnabled = notificationsEnabled
                    saveChat(it)
                    chatUpdatesRelay.accept(chatEntityToDomainMapper.map(it))
                }

            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    fun deleteChat(chatId: Long): Completable {
        // This message removal runs when deleteChat is called, on the caller's thread, whether or
        // not the returned Completable is ever subscribed.
        chatMessageBox.query().equal(ChatMessageEntity_.conversationId, chatId)
            .build()
            .find()
            .forEach { chatMessageBox.remove(it.id) }

        return chatService.deleteConversation(chatId, 0, null).fetchResult()
            .doOnComplete {
                // The chat row is removed only after the server confirms the delete.
                chatBox.remove(chatId)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * The rated message returned by the server is saved to the cache before being emitted.
     */
    fun rateConversation(messageId: Long, recallValue: Int, comment: String?): Single<ChatMessage> =
        chatService.rateConversation(messageId, recallValue, comment).fetchData()
            .map { chatMessageResponseToEntityMapper.map(it) }
            .doOnSuccess {
                saveMessage(it)
            }
            .map {
                chatMessageEntityToDomainMapper.map(it)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    /**
     * Triggers an unread-count fetch without marking anything read.
     */
    fun updateUnreadCount() {
        readMessagesRelay.accept(Unit)
    }

    fun clearMessages() {
        chatMessageBox.removeAll()
    }

    fun clearChats() {
        chatBox.removeAll()
    }

    /**
     * Empties both boxes; attachment, order and order item boxes are left as they are.
     */
    fun clearData() {
        chatMessageBox.removeAll()
        chatBox.removeAll()
    }


    /**
     * Reached from getChat only on a cache miss; the fetched chat is saved so later getChat calls
     * hit the cache.
     */
    private fun getChatInfo(chatId: Long): Single<Chat> =
        chatService.getChatInfo(chatId)
            .fetchData()
            .map { chatResponseToEntityMapper.map(it) }
            .doOnSuccess {
                saveChat(it)
            }
            .map { chatEntityToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    private fun getCachedChat(id: Long) = chatBox.get(id)

    private fun saveChats(entities: List<ChatEntity>) {
        chatBox.put(entities)
    }

    private fun saveChat(entity: ChatEntity) {
        chatBox.put(entity)
    }


    private fun saveMessages(messages: List<ChatMessageEntity>) {
        messages.forEach {
            // Related objects are written first so the later message put stores links to targets
            // that are already in the box.
            saveMessageRelations(it)
        }
        chatMessageBox.put(messages)
    }

    private fun saveMessage(message: ChatMessageEntity) {
        saveMessageRelations(message)

        chatMessageBox.put(message)
    }

    private fun saveMessageRelations(message: ChatMessageEntity) {
        // Pending ToMany changes are applied before the attachments themselves are put into their
        // box.
        message.attachments.applyChangesToDb()
        boxStore.boxFor(AttachmentEntity::class.java).put(message.attachments)

        message.orderData.target?.let {
            // Order items are stored before the order, so the order is written after the items it
            // links to.
            it.items.applyChangesToDb()
            boxStore.boxFor(OrderItemEntity::class.java).put(it.items)
            boxStore.boxFor(OrderEntity::class.java).put(it)
        }

    }

}
