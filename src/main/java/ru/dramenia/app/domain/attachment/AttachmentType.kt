/*
 * Sealed root of the attachment kinds, so a when over it can be exhaustive.
 */
package ru.dramenia.app.domain.attachment

sealed class AttachmentType
