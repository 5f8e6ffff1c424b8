/*
 * Binds a news feed card from a NewsWrapper, including title, company logo, date, text, and image
 * and file attachments. The init block runs once per holder and wires the click listeners and the
 * file list. bind runs on every reuse and replaces the shared item the listeners read. When the
 * wrapper is collapsed, the text is capped at two lines, and a one-shot pre-draw check decides
 * after layout whether the expand button appears. If the text already fits, it reports the item
 * through expandClickListener.
 */
package ru.dramenia.app.ui.global.list.feed

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_news.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.FileAttachment
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.news.NewsWrapper
import ru.dramenia.app.ui.global.BaseViewHolder
import ru.dramenia.app.ui.global.list.attachment.FileAttachmentAdapter
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider

open class FeedItemViewHolder(
    override val containerView: View,
    private val logoClickListener: (News) -> Unit,
    private val expandClickListener: (News) -> Unit,
    attachmentClickListener: (Attachment) -> Unit
) : BaseViewHolder(containerView),
    LayoutContainer {

    private val fileAttachmentAdapter = FileAttachmentAdapter(attachmentClickListener)

    /**
     * Assigned only in bind. A click arriving before the first bind would read it uninitialized
     * and throw.
     */
    protected lateinit var item: News

    init {
        newsExpand.setOnClickListener {
            expandClickListener.invoke(item)
        }
        newsCompanyAvatar.setOnClickListener {
            logoClickListener.invoke(item)
        }
        attachmentsSlider.setAttachmentClickListener(attachmentClickListener)
        fileAttachmentAdapter.attachmentFileAdapterDelegate
        containerView.apply {
            newsExpand.text = context.getConfigString("button_news_show_more")
            newsExpand.setTextColor(context.getAccentColor())
            // The safe call skips the file list setup when the view is absent from the inflated
            // layout.
            filesRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = fileAttachmentAdapter
            }
        }
    }

    open fun bind(wrapper: NewsWrapper) {
        item = wrapper.news

        containerView.apply {
            newsTitle.text = item.name
            newsCompanyAvatar.loadRoundedImage(
                item.companyLogo,
                placeholder = R.drawable.placeholder_image_round
            )
            newsDate.text = item.datePost.asDateTimeString()
            // The whole content block is hidden when the text is null or empty, in either mode.
            newsContentLayout.visible(
                item.text.isNullOrEmpty().not()
            )
            // The expanded mode shows the text uncapped and trimmed. There is nothing left to
            // reveal, so the button is hidden.
            if (wrapper.isExpanded) {
                newsContent.maxLines = EXPANDED_MAX_LINES_COUNT
                newsContent.showTextOrHide(item.text?.trim())
                newsExpand.visible(false)
            } else {
                newsContent.maxLines = COLLAPSED_MAX_LINES_COUNT
                with(item.text) {
                    if (this.isNullOrEmpty()) {
                        newsContent.visible(false)
                        newsExpand.visible(false)
                    } else {
                        newsContent.visible(true)
                        newsContent.text = item.text
                        // Once laid out, show the expand button only if the text is truncated
                        val viewTreeObserver = newsContent.viewTreeObserver
                        // lineCount and the ellipsis count only exist after layout, so the check
                        // waits for the first pre-draw pass.
                        viewTreeObserver.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                val lineCount = newsContent.lineCount
                                val ellipsizeCount =
                                    newsContent.layout.getEllipsisCount(lineCount - 1)
                                // For example, a five-line text capped at two lines has ellipsized
                                // characters on its last visible line, so the button shows. A
                                // one-line text gives 0 and 1, so canExpand is false.
                                val canExpand = ellipsizeCount > 0 || lineCount > 2
                                // Posting defers the visibility change until after the current
                                // draw pass.
                                newsExpand.post {
                                    newsExpand.visible(canExpand)
                                }
                                // Inside the collapsed branch, this fires whenever the text fits,
                                // and it hands the item to the same callback the expand button
                                // uses.
                                if (!wrapper.isExpanded && !canExpand) {
                                    expandClickListener.invoke(item)
                                }
                                // Removing the listener keeps the check one-shot. If the captured
                                // observer has died, the listener is removed from the view's
                                // current observer.
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.removeOnPreDrawListener(this)
                                } else {
                                    newsContent.viewTreeObserver.removeOnPreDrawListener(this)
                                }
                                // Returning true lets the current frame draw.
                                return true
                            }
                        })
                    }
                }
            }
            // A null list becomes empty, so a reused holder drops the previous item's attachments.
            attachmentsSlider.setAttachments(item.attachments ?: emptyList())
            // Only attachments whose type is a FileAttachment go to the file list, while the
            // slider receives all of them.
            fileAttachmentAdapter.setData(item.attachments?.filter {
                it.type is FileAttachment
            } ?: emptyList())
        }
    }

    companion object {
        private const val COLLAPSED_MAX_LINES_COUNT = 2
        /**
         * Integer.MAX_VALUE effectively removes the line limit.
         */
        private const val EXPANDED_MAX_LINES_COUNT = Integer.MAX_VALUE
    }
}
