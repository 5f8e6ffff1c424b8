/*
 * Stand-in for the PageIndicatorView library (com.rd, not served by any registry): a row of dots
 * with the selected page's dot highlighted.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page, centred in a row, the selected one in the selected colour. With auto
 * visibility on, the view hides itself when there is at most one page.
 */
public class PageIndicatorView extends View {

    private static final int RADIUS_DP = 3;
    private static final int PADDING_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int unselectedColor = Color.parseColor("#33000000");
    private final int selectedColor = Color.parseColor("#99000000");
    private int count;
    private int selection;
    private boolean autoVisibility = true;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The attributes go to View only; no piv_ settings such as count, colours or radius are
        // read from them, unlike the real view, so colours and sizes stay fixed.
        super(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCount() {
        return count;
    }

    /**
     * Sets the number of dots; the selection is kept within them.
     */
    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        updateVisibility();
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Highlights the dot of the given page; positions outside the dots are clamped to them.
     */
    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
        updateVisibility();
    }

    private void updateVisibility() {
        if (autoVisibility) setVisibility(count > 1 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int radius = dp(RADIUS_DP);
        int width = getPaddingLeft() + getPaddingRight()
                + count * radius * 2 + Math.max(0, count - 1) * dp(PADDING_DP);
        int height = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float radius = dp(RADIUS_DP);
        float step = radius * 2 + dp(PADDING_DP);
        float rowWidth = count * radius * 2 + (count - 1) * dp(PADDING_DP);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
