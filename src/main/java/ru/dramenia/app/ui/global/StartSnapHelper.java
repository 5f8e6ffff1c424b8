/*
 * Snaps a RecyclerView so that an item's leading edge lines up with the start of the list's padded
 * area, rather than centring it as LinearSnapHelper does. findSnapView picks the target item. For
 * a LinearLayoutManager it takes the first visible item if enough of it is still on screen, and
 * otherwise the item after it. calculateDistanceToFinalSnap then returns the scroll needed to move
 * that item's start to the padded start, on each axis the layout manager can scroll. Both
 * OrientationHelper fields are created on first use and reused by later calls.
 */
package ru.dramenia.app.ui.global;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Cached per axis and built from the layout manager passed on the first call that needs it;
     * later calls reuse it.
     */
    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView)
            throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Returns {dx, dy}, and an axis the layout manager cannot scroll gets 0. Example: a target
     * whose decorated start is 120 with start padding 16 gives dx = 104, a forward scroll. A
     * target partly past the start gives a negative value.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Non-linear layout managers keep the base class's choice. A linear one that scrolls
     * horizontally uses the horizontal helper, and every other linear one uses the vertical
     * helper.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * Offset of the item's decorated start, including decorations and margins, from the first
     * pixel inside the padding.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Snap to the first visible item if at least half of it is shown, otherwise to the next one;
            // no snapping once the last item is completely visible
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // True when the last adapter item is fully on screen. Snapping then stops, so the list
            // can rest at its end. With an empty adapter both sides are -1, so this is also true.
            boolean lastCompletelyVisibleItemIsDown = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() -1;
            if (firstChildPosition == RecyclerView.NO_POSITION || lastCompletelyVisibleItemIsDown) {
                return null;
            }
            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
            // Keeps the first item while its end is at least half its size past the layout start.
            // Example: a 200px item scrolled back 80px ends at 120 ≥ 100, so it is kept. Scrolled
            // back 130px, it ends at 70, so the next item is chosen.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    // findViewByPosition gives null if the next position is not laid out, and then
                    // no snap happens.
                    return layoutManager.findViewByPosition(firstChildPosition + 1);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
