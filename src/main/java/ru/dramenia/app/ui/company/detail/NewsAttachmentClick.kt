/*
 * Forwards an attachment click in a news item of the feed adapter to the presenter's shared
 * onAttachmentClick handler.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.attachment.Attachment

internal class NewsAttachmentClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<Attachment, Unit> {
        override operator fun invoke(attachment: Attachment) {
            adapter.fragment.presenter.onAttachmentClick(attachment)
        }
    }
