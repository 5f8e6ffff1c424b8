/*
 * Singleton video-link kind of attachment type that carries no extra data.
 */
package ru.dramenia.app.domain.attachment

object VideoLinkAttachment : AttachmentType()
