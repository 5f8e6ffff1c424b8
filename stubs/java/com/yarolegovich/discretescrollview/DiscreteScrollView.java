/*
 * Stand-in for the DiscreteScrollView library (not served by any registry): a horizontal
 * RecyclerView that scrolls one item at a time and reports its scroll state.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list that snaps to one item at a time, like a pager. The item in the middle is the
 * current one; listeners hear when a scroll starts, how far it has gone and where it ends.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final List<ScrollStateChangeListener<?>> scrollStateChangeListeners = new ArrayList<>();
    private int currentItem;
    private int offscreenItems;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain horizontal LinearLayoutManager with a PagerSnapHelper takes the place of the
        // library's own layout manager. That manager centres the current item and supports item
        // transformers. The library also throws if setLayoutManager is given any other manager,
        // while this stub accepts any manager.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new StateNotifier());
    }

    /**
     * Hears the starts, progress and ends of scrolls between items.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        /**
         * @param scrollPosition how far the scroll has gone towards the next item, from -1 to 1
         * @param currentPosition the item the scroll started from
         * @param newPosition the item the scroll goes towards
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      T currentHolder, T newCurrent);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    /**
     * How many items beside the visible one are kept laid out on each side.
     */
    public void setOffscreenItems(int items) {
        // Here this only sizes the view cache to twice the count, so no extra items are laid out.
        // The library's layout manager lays out that many items beyond each edge.
        offscreenItems = items;
        setItemViewCacheSize(items * 2);
    }

    /**
     * Adapter position of the item in the middle.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        super.scrollToPosition(position);
    }

    private View centerChild() {
        int center = getWidth() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class StateNotifier extends OnScrollListener {

        private boolean scrolling;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != SCROLL_STATE_IDLE && !scrolling) {
                scrolling = true;
                ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                    listener.onScrollStart(holder, currentItem);
                }
            } else if (newState == SCROLL_STATE_IDLE) {
                scrolling = false;
                View center = centerChild();
                if (center == null) return;
                int position = getChildAdapterPosition(center);
                if (position == NO_POSITION) return;
                currentItem = position;
                ViewHolder holder = getChildViewHolder(center);
                for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                    listener.onScrollEnd(holder, position);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!scrolling || dx == 0) return;
            ViewHolder currentHolder = findViewHolderForAdapterPosition(currentItem);
            if (currentHolder == null) return;
            View current = currentHolder.itemView;
            int width = current.getWidth();
            if (width == 0) return;
            // How far the current item's centre has moved from the view's centre, in item widths:
            // negative when it moved left, i.e. towards the next item.
            float offset = ((current.getLeft() + current.getRight()) / 2f - getWidth() / 2f) / width;
            float scrollPosition = Math.max(-1f, Math.min(1f, offset));
            int newPosition = offset < 0 ? currentItem + 1 : currentItem - 1;
            ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
            for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                listener.onScroll(scrollPosition, currentItem, newPosition, currentHolder, newHolder);
            }
        }
    }
}
