/*
 * Keeps a page indicator in step with a discrete scroll view of attachments. During a drag it
 * moves the selection early once the scroll is far enough along, and it sets the final selection
 * when scrolling settles.
 */
package ru.dramenia.app.ui.global.list.attachment

import androidx.recyclerview.widget.RecyclerView
import com.rd.PageIndicatorView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlin.math.abs

class AttachmentScrollStateChangeListener(
    private val pageIndicatorView: PageIndicatorView
) : DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
    companion object {
        private const val SLIDER_PAGE_THRESHOLD = 0.75f
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: RecyclerView.ViewHolder?,
        newCurrent: RecyclerView.ViewHolder?
    ) {
        // Example: scrollPosition -0.8 gives abs 0.8 > 0.75, so the indicator jumps to newPosition
        // before the scroll ends; at 0.5 it stays put.
        if (abs(scrollPosition) > SLIDER_PAGE_THRESHOLD)
            pageIndicatorView.selection = newPosition
    }

    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // The settled adapter position overrides any early switch made in onScroll.
        pageIndicatorView.selection = adapterPosition
    }

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {

    }
}
