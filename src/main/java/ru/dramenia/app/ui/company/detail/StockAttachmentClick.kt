/*
 * Forwards an attachment click in a stock item to onAttachmentClick, the same presenter handler
 * news attachments use.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.attachment.Attachment

internal class StockAttachmentClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<Attachment, Unit> {
        override operator fun invoke(attachment: Attachment) {
            adapter.fragment.presenter.onAttachmentClick(attachment)
        }
    }
