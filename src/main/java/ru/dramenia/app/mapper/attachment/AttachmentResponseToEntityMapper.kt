/*
 * Prepares an AttachmentResponse for storage as an AttachmentEntity, making image URLs absolute
 * and giving every field except url and thumbnail a default when it is missing.
 */
package ru.dramenia.app.mapper.attachment

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.AttachmentEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.AttachmentResponse
import ru.dramenia.app.model.system.Mapper

class AttachmentResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<AttachmentResponse, AttachmentEntity>() {

    override fun map(source: AttachmentResponse): AttachmentEntity {
        // Defaults are id 0, scale 0.0, size 0 and an empty realName. A null type is saved as the
        // image code, so it later reads back as ImageAttachment.
        return AttachmentEntity(
            source.id ?: 0,
            source.url?.let {
                // only image urls are relative to the server
                when (source.type) {
                    AttachmentResponse.IMAGE_ATTACHMENT_TYPE -> serverImageConverter.getAbsolutePath(it)
                    else -> it
                }
            },
            source.scale ?: .0,
            source.thumbnail,
            source.type ?: AttachmentResponse.IMAGE_ATTACHMENT_TYPE,
            source.realName ?: "",
            source.size ?: 0
        )
    }
}
