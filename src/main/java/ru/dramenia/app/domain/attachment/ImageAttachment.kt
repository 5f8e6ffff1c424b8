/*
 * Singleton image kind of attachment type that carries no data.
 */
package ru.dramenia.app.domain.attachment

object ImageAttachment : AttachmentType()
