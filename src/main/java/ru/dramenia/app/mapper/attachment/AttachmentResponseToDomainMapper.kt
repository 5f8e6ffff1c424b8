/*
 * Maps an AttachmentResponse directly to a domain Attachment without going through storage,
 * filling missing numeric fields with defaults. Kind selection mirrors
 * AttachmentEntityToDomainMapper, and URL handling mirrors AttachmentResponseToEntityMapper.
 */
package ru.dramenia.app.mapper.attachment

import javax.inject.Inject

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.domain.attachment.VideoLinkAttachment
import ru.dramenia.app.extension.getFileExtension
import ru.dramenia.app.extension.getFileNameWithoutExtension
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.AttachmentResponse
import ru.dramenia.app.model.system.Mapper

class AttachmentResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<AttachmentResponse, Attachment>() {

    override fun map(source: AttachmentResponse): Attachment {
        // A missing id becomes 0 and a missing scale becomes 0.0. Thumbnail, realName and size are
        // passed through without defaults.
        return Attachment(
            source.id ?: 0,
            source.url?.let {
                // only image urls are relative to the server
                when (source.type) {
                    // Only an image URL goes through ServerImageConverter to become absolute; a
                    // null URL skips the let block and stays null.
                    AttachmentResponse.IMAGE_ATTACHMENT_TYPE -> serverImageConverter.getAbsolutePath(it)
                    else -> it
                }
            },
            source.scale ?: .0,
            source.thumbnail,
            when (source.type) {
                // A null type matches neither constant and becomes a FileAttachment here. On the
                // storage path, by contrast, a null type is saved as the image code.
                AttachmentResponse.IMAGE_ATTACHMENT_TYPE -> ImageAttachment
                AttachmentResponse.VIDEO_ATTACHMENT_TYPE -> VideoLinkAttachment
                else -> FileAttachment(source.realName?.getFileNameWithoutExtension(), source.realName?.getFileExtension())
            },
            source.realName,
            source.size
        )
    }
}
