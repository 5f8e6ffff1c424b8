/*
 * A concrete subclass that gives Gson the ChatMessageResponse type for addMessage payloads.
 */
package ru.dramenia.app.model.socket

import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.response.chat.ChatMessageResponse

class AddMessageResponse : ApiResponse<ChatMessageResponse>()
