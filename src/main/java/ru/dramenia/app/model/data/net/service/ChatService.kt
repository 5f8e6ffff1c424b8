/*
 * Conversation endpoints: creating a chat with one or more companies, sending and reading
 * messages, listing chats, counting new messages, toggling sound notifications, rating and closing
 * a conversation, and marking a message read. Chat lists page by page number, but messages page
 * from a known message: lastMessageId is the anchor, needPrevious is sent as a flag with it, and
 * page_size caps the batch.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.request.SendMessageRequest
import ru.dramenia.app.model.data.net.response.chat.ChatMessageResponse
import ru.dramenia.app.model.data.net.response.chat.ChatResponse

/**
 * create expands the LongArray into one companyId parameter per element; for example [5, 7] gives
 * companyId=5&companyId=7. Rating and deletion both carry a recallValue and an optional comment,
 * and a null comment is left out of the URL.
 */
interface ChatService {

    /** Создание беседы */
    @GET("Conversation/Create")
    fun create(
        @Query("companyId") companyId: LongArray,
        @Query("conversationName") conversationName: String?
    ): Single<ApiResponse<ChatResponse>>

    /** Отправить сообщение */
    @POST("Conversation/SendMessage")
    fun sendMessage(@Body message: SendMessageRequest): Single<ApiResponseEmpty>

    /** Получаем информацию по чату по его идентификатору */
    @GET("Conversation/Info")
    fun getChatInfo(@Query("conversationId") conversationId: Long): Single<ApiResponse<ChatResponse>>

    /** Получаем список чатов */
    @GET("Conversation/Get")
    fun getConversations(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<ApiResponse<List<ChatResponse>>>

    /** Получаем сообщения чата */
    @GET("Conversation/GetMessages")
    fun getMessages(
        @Query("conversationId") conversationId: Long,
        @Query("lastMessageId") lastMessageId: Long,
        @Query("needPrevious") needPrevious: Boolean,
        @Query("page_size") pageSize: Int
    ): Single<ApiResponse<List<ChatMessageResponse>>>

    /** Включить/выключить звуковые уведомления чата */
    @GET("Conversation/ToggleAudioNotification")
    fun toggleAudioNotifications(@Query("conversationId") conversationId: Long): Single<ApiResponse<Boolean>>

    /** Посчитать новые сообщения */
    @GET("Conversation/CountNewMessages")
    fun countNewMessages(): Single<ApiResponse<Int>>

    /** Оценить беседу */
    @GET("Conversation/RateConversation")
    fun rateConversation(
        @Query("messageId") messageId: Long,
        @Query("recallValue") recallValue: Int,
        @Query("comment") comment: String?
    ): Single<ApiResponse<ChatMessageResponse>>

    /** Удалить (закрыть) беседу */
    @GET("Conversation/DeleteConversation")
    fun deleteConversation(
        @Query("conversationId") conversationId: Long,
        @Query("recallValue") recallValue: Int,
        @Query("comment") comment: String?
    ): Single<ApiResponseEmpty>

    /** Отметить сообщение "Прочитанным" */
    @GET("Conversation/NotificationReadMessage")
    fun readMessage(@Query("messageId") messageId: Long): Single<ApiResponseEmpty>
}
