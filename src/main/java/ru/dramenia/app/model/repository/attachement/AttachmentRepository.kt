/*
 * Uploads a local file to the attachment service as a multipart form with a single file part, then
 * maps the service's response through fetchData and the mapper into an Attachment. Both upload
 * methods build the same body. Building happens inside Single.defer, so MIME lookup and body
 * creation run at subscription on the io scheduler rather than when the method is called. Results
 * are delivered on the ui scheduler.
 */
package ru.dramenia.app.model.repository.attachement

import android.webkit.MimeTypeMap
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper
import ru.dramenia.app.model.data.net.service.AttachmentService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

/**
 * Репозиторий для работы с вложениями.
 */
class AttachmentRepository @Inject constructor(
    private val attachmentService: AttachmentService,
    private val schedulers: SchedulersProvider,
    private val attachmentResponseToDomainMapper: AttachmentResponseToDomainMapper
) {

    /**
     * Загрузка фото на сервер.
     *
     * @param file Файл с изображением.
     * @return [Single] с данными загруженного фото.
     */
    fun uploadPhoto(file: File): Single<Attachment> {
        // Because of defer, each subscription, including a resubscribe, rebuilds the request from
        // the file's current state.
        return Single.defer {
            val fileExtension: String = file.extension
            // The extension is the text after the last dot, for example "photo.jpg" gives "jpg".
            // An unknown extension, or an empty one from a name without a dot, falls back to
            // "application/octet-stream".
            val fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                ?: "application/octet-stream"
            // The body reads the file's bytes when the request is written, so the file must still
            // exist at that point.
            val fileBody: RequestBody = RequestBody.create(MediaType.parse(fileMimeType), file)
            // One form-data part, named by PARAM_ATTACHMENT_NAME, carries file.name with its
            // extension as the filename.
            val requestBody: RequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(PARAM_ATTACHMENT_NAME, file.name, fileBody)
                .build()
            attachmentService.uploadAttachment(requestBody)
        }
            .fetchData()
            .map { attachmentResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Загрузка файла на сервер.
     *
     * @param file Файл.
     * @return [Single] с данными загруженного файла.
     */
    fun uploadFile(file: File): Single<Attachment> {
        return Single.defer {
            val filename = file.nameWithoutExtension
            val fileExtension: String = file.extension
            // This uses the same extension-based MIME lookup and the same fallback as uploadPhoto.
            val fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                ?: "application/octet-stream"
            val fileBody: RequestBody = RequestBody.create(MediaType.parse(fileMimeType), file)
            val requestBody: RequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(PARAM_ATTACHMENT_NAME, file.name, fileBody)
                .build()
            attachmentService.uploadAttachment(requestBody)
        }
            .fetchData()
            .map { attachmentResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * PARAM_ATTACHMENT_NAME is the form field name for the file part in both upload methods, so
     * changing it changes both requests.
     */
    companion object {

        // Параметры
        private const val PARAM_ATTACHMENT_NAME = "file"
    }
}
