/*
 * File kind of attachment type, carrying an optional file name and extension.
 */
package ru.dramenia.app.domain.attachment

data class FileAttachment(val fileName: String?, val fileExtension: String?): AttachmentType()
