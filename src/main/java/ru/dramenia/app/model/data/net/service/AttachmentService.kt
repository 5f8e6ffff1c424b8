/*
 * Uploads a file as a raw request body and returns the server's attachment description; the caller
 * builds the RequestBody, including its media type.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.response.AttachmentResponse

interface AttachmentService {

    /** Загрузка вложения на сервер */
    @POST("Attachment/Upload")
    fun uploadAttachment(@Body file: RequestBody): Single<ApiResponse<AttachmentResponse>>
}
