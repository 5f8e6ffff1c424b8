/*
 * Forwards chat operations to the chat repository and photo or file uploads to the attachment
 * repository, adding no logic of its own. The three streams are read from the chat repository
 * once, at construction, so all subscribers share the same instances. Fetching older and newer
 * messages goes through a single repository method, getMessages, and the two wrappers differ only
 * in the flags they pass.
 */
package ru.dramenia.app.model.interactor.chat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.domain.chat.ChatCreateParams
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.SendMessageData
import ru.dramenia.app.model.repository.attachement.AttachmentRepository
import ru.dramenia.app.model.repository.chat.ChatRepository

class ChatInteractor @Inject constructor(
        private val chatRepository: ChatRepository,
        private val attachmentRepository: AttachmentRepository
) {

    val newMessages: Observable<ChatMessage> = chatRepository.newMessages
    val unreadCount: Observable<Int> = chatRepository.unreadCount
    val chatUpdates: Observable<Chat> = chatRepository.chatUpdates

    fun getChats(page: Int, clearCache: Boolean = false): Single<List<Chat>> =
            chatRepository.getChats(page, clearCache)

    fun getCachedChats(): Single<List<Chat>> = chatRepository.getCachedChats()

    fun createChat(params: ChatCreateParams): Single<Long> =
            chatRepository.createChat(params)

    fun getChat(chatId: Long): Single<Chat> = chatRepository.getChat(chatId)

    /**
     * Returns a plain List rather than a Single, so the caller waits for the repository's answer
     * on its own thread.
     */
    fun getCachedMessages(chatId: Long): List<ChatMessage> =
            chatRepository.getCachedMessages(chatId)

    /**
     * Passes true as the third argument and leaves out the fourth, so the repository's default
     * applies.
     */
    fun getPreviousMessages(chatId: Long, messageId: Long): Single<List<ChatMessage>> =
            chatRepository.getMessages(chatId, messageId, true)

    /**
     * Passes false as the third argument and sets the fourth to true.
     */
    fun getNewMessages(chatId: Long, messageId: Long): Single<List<ChatMessage>> =
            chatRepository.getMessages(chatId, messageId, false, true)


    fun sendMessage(chatId: Long, data: SendMessageData): Completable =
            chatRepository.sendMessage(chatId, data)

    fun readMessage(messageId: Long): Completable =
            chatRepository.readMessage(messageId)

    /**
     * The return type is inferred from the repository call.
     */
    fun updateUnreadCount() =
            chatRepository.updateUnreadCount()

    fun uploadPhoto(file: File): Single<Attachment> =
            attachmentRepository.uploadPhoto(file)

    fun uploadFile(file: File): Single<Attachment> =
            attachmentRepository.uploadFile(file)

    fun toggleNotifications(chatId: Long): Completable =
            chatRepository.toggleNotifications(chatId)

    fun deleteChat(chatId: Long): Completable =
            chatRepository.deleteChat(chatId)

    /**
     * A null comment is forwarded as null, and the result is the ChatMessage the repository
     * returns.
     */
    fun rateConversation(messageId: Long, recallValue: Int, comment: String?): Single<ChatMessage> =
            chatRepository.rateConversation(messageId, recallValue, comment)
}
