/*
 * A frame layout that shows image and video-link attachments in a sliding scroll view fed by a
 * MediaAttachmentAdapter, with a count indicator beside it. Callers pass a click listener, which
 * goes straight to the adapter, and call setAttachments with a list. That call filters the list,
 * sets up the indicator and scroll view, sizes the view by the smallest attachment scale, and then
 * gives the filtered list to the adapter.
 */
package ru.dramenia.app.ui.global.widget.attachment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.layout_attachments_slider.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.domain.attachment.VideoLinkAttachment
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.list.attachment.AttachmentScrollStateChangeListener
import ru.dramenia.app.ui.global.list.attachment.MediaAttachmentAdapter
import kotlin.math.min

class AttachmentsSlider @JvmOverloads constructor(
  context: Context
, attrs: AttributeSet? = null
, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * One adapter lives for the whole view and receives both the click listener and each new list.
   */
  private val mediaAttachmentAdapter = MediaAttachmentAdapter()

  // Only forwards the listener to the adapter
  fun setAttachmentClickListener(value: (Attachment) -> Unit) {
      mediaAttachmentAdapter.attachmentClickListener = value
  }

  init {
    // Inflation must come before the next line, because the synthetic view references look up the
    // inflated children.
    inflate(context, R.layout.layout_attachments_slider, this)
    attachmentsSliderScrollView.adapter = mediaAttachmentAdapter
  }

  fun setAttachments(attachments: List<Attachment>) {
    // Other attachment types are dropped, so the indicator count and the adapter data cover the
    // same items; for example, two images and one file give a count of 2.
    val filteredAttachments = attachments.filter { it.type is ImageAttachment || it.type is VideoLinkAttachment }

    attachmentsIndicator.setAutoVisibility(true)
    attachmentsIndicator.count = filteredAttachments.size

    attachmentsSliderScrollView.isNestedScrollingEnabled = false
    attachmentsSliderScrollView.setOffscreenItems(MAX_OFFSCREEN_ATTACHMENTS)

    attachmentsLayout.visible(filteredAttachments.isNotEmpty()) {
      // Starts the slider at the item that the indicator currently has selected.
      attachmentsSliderScrollView.scrollToPosition(attachmentsIndicator.selection)
      attachmentsSliderScrollView.addScrollStateChangeListener(AttachmentScrollStateChangeListener(attachmentsIndicator))
      // Aspect ratio follows the smallest attachment scale, capped at 1
      val minScale = min(filteredAttachments.minByOrNull { it.scale }?.scale ?: 0.0, 1.0)
      // For example, scales 0.75 and 1.5 give a minScale of 0.75 and the ratio "1:0.75"; an empty
      // list or a zero scale leaves the earlier ratio in place.
      if (minScale > 0) {
        (attachmentsSliderScrollView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:${minScale}"
      }
    }

    // The adapter gets the filtered list last, once the indicator and scroll view are set up.
    mediaAttachmentAdapter.setData(filteredAttachments)
  }

  companion object {
    private const val MAX_OFFSCREEN_ATTACHMENTS = 2
  }
}
