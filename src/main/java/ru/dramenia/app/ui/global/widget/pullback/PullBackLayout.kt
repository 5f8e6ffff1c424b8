/*
 * Hands all touch handling to a ViewDragHelper, which decides when to take a drag from the
 * children, moves the captured child, and animates it back through computeScroll. The inner
 * DragCallback records the child's position at capture and turns every move into a progress value.
 * On release it chooses complete or cancel from the distance and the fling speed. The outer
 * Callback is the only way results leave the layout.
 */
package ru.dramenia.app.ui.global.widget.pullback

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import kotlin.math.abs

/**
 * Контейнер, который позволяет утянуть содержимое вверх или вниз, чтобы закрыть экран
 *
 * The child follows a vertical drag. Let go far enough (a third of the height, or a sixth with a
 * fling) and [Callback.onPullComplete] is called; otherwise the child slides back and
 * [Callback.onPullCancel] is called.
 */
class PullBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onPullStart()

        /**
         * The distance pulled as a share of the layout's height: from -1 (all the way up)
         * through 0 (at rest) to 1 (all the way down).
         */
        fun onPull(progress: Float)

        fun onPullCancel()

        fun onPullComplete()
    }

    var callback: Callback? = null

    /**
     * A sensitivity below 1 raises the touch slop: 1/8 makes a drag start only after eight times
     * the usual slop distance.
     */
    private val dragHelper = ViewDragHelper.create(this, 1f / 8f, DragCallback())

    private val minimumFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Always consuming the event keeps the following move and up events coming to the drag
        // helper after the down.
        return true
    }

    override fun computeScroll() {
        // Each frame of the settle animation after a cancel moves the child one step, and
        // invalidating schedules the next frame until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        private var startLeft = 0
        private var startTop = 0

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = true

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            startLeft = capturedChild.left
            startTop = capturedChild.top
            callback?.onPullStart()
        }

        // Only vertical moves: the child keeps its place across.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = startLeft

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = top

        /**
         * Only a vertical range is reported, so only vertical movement past the slop lets the
         * helper take the touch from a child.
         */
        override fun getViewVerticalDragRange(child: View): Int = height

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (height == 0) return
            // Example: with a height of 1000 px, a child moved 250 px down reports 0.25, and one
            // moved 400 px up reports -0.4.
            val progress = (top - startTop).toFloat() / height
            callback?.onPull(progress.coerceIn(-1f, 1f))
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Example: with a height of 1200 px, a fling needs 200 px and a slow release needs 400
            // px, so a 300 px pull completes only when flung.
            val threshold = if (abs(yvel) > minimumFlingVelocity) height / 6 else height / 3
            if (abs(releasedChild.top - startTop) > threshold) {
                // On completion the child stays where it was released; nothing settles it back.
                callback?.onPullComplete()
            } else {
                callback?.onPullCancel()
                dragHelper.settleCapturedViewAt(startLeft, startTop)
                invalidate()
            }
        }
    }
}
