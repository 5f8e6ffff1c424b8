/*
 * Converts a stored AttachmentEntity into a domain Attachment, choosing the attachment kind from
 * the stored type code. No URL conversion happens here, because AttachmentResponseToEntityMapper
 * already makes image URLs absolute before the entity is built.
 */
package ru.dramenia.app.mapper.attachment

import javax.inject.Inject

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.AttachmentType
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.domain.attachment.VideoLinkAttachment
import ru.dramenia.app.extension.getFileExtension
import ru.dramenia.app.extension.getFileNameWithoutExtension
import ru.dramenia.app.model.data.entity.AttachmentEntity
import ru.dramenia.app.model.data.net.response.AttachmentResponse
import ru.dramenia.app.model.system.Mapper

class AttachmentEntityToDomainMapper @Inject constructor() : Mapper<AttachmentEntity, Attachment>() {

    override fun map(source: AttachmentEntity): Attachment {
        // Image and video codes map to fixed kinds. Any other code is treated as a file, with its
        // name and extension split from realName; both are null when realName is null.
        val attachmentType: AttachmentType = when (source.type) {
            AttachmentResponse.IMAGE_ATTACHMENT_TYPE -> ImageAttachment
            AttachmentResponse.VIDEO_ATTACHMENT_TYPE -> VideoLinkAttachment
            else -> FileAttachment(source.realName?.getFileNameWithoutExtension(), source.realName?.getFileExtension())
        }
        return Attachment(source.id, source.url, source.scale, source.thumbnail, attachmentType, source.realName, source.size)
    }
}
