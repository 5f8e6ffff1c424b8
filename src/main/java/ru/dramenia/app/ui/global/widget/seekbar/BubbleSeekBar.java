/*
 * Draws an integer slider entirely by itself. onMeasure reserves room for the value text and the
 * enlarged thumb, onDraw places the thumb by progress within min..max, and onTouchEvent maps the
 * touch x back to a value. progress is the one piece of state shared by drawing, touch and
 * setProgress; isDragging only changes the thumb size and whether the parent may intercept. During
 * a touch the listener gets onProgressChanged for each new value, then getProgressOnActionUp on
 * release, then getProgressOnFinally.
 */
package ru.dramenia.app.ui.global.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import ru.dramenia.app.R;

/**
 * Шкала выбора целого значения, над бегунком которой написано текущее значение.
 *
 * <p>The range is bsb_min..bsb_max (0..10 unless set in the layout). The part of the track
 * before the thumb has its own color, so callers can color the bar by the chosen value.
 */
public class BubbleSeekBar extends View {

    /**
     * Listener of the bar's value. Each method gets the whole value both as an int and as a
     * float.
     */
    public interface OnProgressChangedListener {

        /** Called whenever the value changes, from a drag or from {@link #setProgress}. */
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /** Called when the user lets go of the bar. */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** Called once a change is over: after a touch ends, or right after {@link #setProgress}. */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 10;
    private static final int DEFAULT_TRACK_COLOR = 0xFFE0E0E0;
    private static final int DEFAULT_ACCENT_COLOR = 0xFF757575;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sizes in px, converted from dp in the constructor. Layout reserves the larger drag radius,
     * so the thumb can grow without being clipped.
     */
    private final float trackSize;
    private final float secondTrackSize;
    private final float thumbRadius;
    private final float thumbRadiusOnDrag;
    private final float textGap;

    private final int min;
    private final int max;
    private int progress;
    private int thumbColor;

    /**
     * True from ACTION_DOWN until the touch ends; while it is true the larger thumb is drawn.
     */
    private boolean isDragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        trackSize = dp(2);
        secondTrackSize = dp(4);
        thumbRadius = dp(8);
        thumbRadiusOnDrag = dp(11);
        textGap = dp(4);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        int minValue = typedArray.getInt(R.styleable.BubbleSeekBar_bsb_min, DEFAULT_MIN);
        int maxValue = typedArray.getInt(R.styleable.BubbleSeekBar_bsb_max, DEFAULT_MAX);
        // A range given the wrong way round is turned over; an empty one gets a width of 1.
        min = Math.min(minValue, maxValue);
        // Example: bsb_min 5 with bsb_max 2 gives the range 2..5, and both set to 3 gives 3..4.
        // This way max - min is never 0 in the divisions in onDraw and updateFromTouch.
        max = Math.max(Math.max(minValue, maxValue), min + 1);
        // Without bsb_progress the bar starts at min; a value outside the range is moved to the
        // nearer end.
        progress = clamp(typedArray.getInt(R.styleable.BubbleSeekBar_bsb_progress, min));
        int trackColor = typedArray.getColor(R.styleable.BubbleSeekBar_bsb_track_color, DEFAULT_TRACK_COLOR);
        // The filled track, the thumb and the value text all default to the same color.
        int secondTrackColor = typedArray.getColor(R.styleable.BubbleSeekBar_bsb_second_track_color, DEFAULT_ACCENT_COLOR);
        thumbColor = typedArray.getColor(R.styleable.BubbleSeekBar_bsb_thumb_color, DEFAULT_ACCENT_COLOR);
        int thumbTextColor = typedArray.getColor(R.styleable.BubbleSeekBar_bsb_thumb_text_color, DEFAULT_ACCENT_COLOR);
        typedArray.recycle();

        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(trackSize);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        secondTrackPaint.setColor(secondTrackColor);
        secondTrackPaint.setStrokeWidth(secondTrackSize);
        secondTrackPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint.setColor(thumbColor);

        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTextAlign(Paint.Align.CENTER);
        thumbTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        thumbTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));

        setClickable(true);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the value (kept inside the range) and tells the listener, as a change not made by the
     * user.
     */
    public void setProgress(int progress) {
        // Nothing is compared here: the listener is called even when the clamped value equals the
        // current one, unlike during a drag.
        this.progress = clamp(progress);
        invalidate();
        if (listener != null) {
            // The int value is passed as the float argument too, so progressFloat is always a
            // whole number.
            listener.onProgressChanged(this, this.progress, this.progress, false);
            listener.getProgressOnFinally(this, this.progress, this.progress, false);
        }
    }

    /** Color of the track before the thumb. */
    public void setSecondTrackColor(int color) {
        secondTrackPaint.setColor(color);
        invalidate();
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
        thumbPaint.setColor(color);
        invalidate();
    }

    /** Color of the value written above the thumb. */
    public void setThumbTextColor(int color) {
        thumbTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fontMetrics = thumbTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // The height stacks the padding, one line of text, the gap and the full diameter of the
        // dragged thumb.
        int desiredHeight = (int) Math.ceil(getPaddingTop() + textHeight + textGap + thumbRadiusOnDrag * 2
                + getPaddingBottom());
        // Example: at density 2 the wanted width is the padding plus 44 px for the thumb plus 240
        // px of track. resolveSize keeps it within what the parent allows.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + thumbRadiusOnDrag * 2 + dp(120));
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // The thumb's center sits one drag radius above the bottom padding, so the enlarged thumb
        // just fits.
        float centerY = getHeight() - getPaddingBottom() - thumbRadiusOnDrag;
        // Example: with range 0..10, progress 3 and a track from 100 to 500 px, the thumb is at
        // 100 + 400 * 0.3 = 220 px.
        float thumbX = left + (right - left) * (progress - min) / (float) (max - min);

        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        // The filled part is drawn over the plain track and is thicker, so it hides the plain line
        // up to the thumb.
        canvas.drawLine(left, centerY, thumbX, centerY, secondTrackPaint);
        canvas.drawCircle(thumbX, centerY, isDragging ? thumbRadiusOnDrag : thumbRadius, thumbPaint);

        // The value sits just above the largest thumb, so it does not jump while dragging.
        float textBaseline = centerY - thumbRadiusOnDrag - textGap - thumbTextPaint.getFontMetrics().descent;
        canvas.drawText(String.valueOf(progress), thumbX, textBaseline, thumbTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar pass touches on without reacting to them.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                // A scrolling parent must not take the drag over.
                requestParentDisallowIntercept(true);
                updateFromTouch(event.getX());
                invalidate();
                // Consuming the down is what keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // The final position is applied first, so getProgressOnActionUp gets the value
                // under the finger.
                updateFromTouch(event.getX());
                finishTouch(true);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel skips getProgressOnActionUp but still reports getProgressOnFinally with
                // fromUser true.
                finishTouch(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Called on release, so click listeners and accessibility services see a completed tap
        // after a drag.
        return super.performClick();
    }

    private void finishTouch(boolean released) {
        isDragging = false;
        requestParentDisallowIntercept(false);
        invalidate();
        if (listener != null) {
            if (released) {
                listener.getProgressOnActionUp(this, progress, progress);
            }
            listener.getProgressOnFinally(this, progress, progress, true);
        }
    }

    /** Snaps the touch to the nearest whole value; the listener hears only real changes. */
    private void updateFromTouch(float x) {
        float left = trackLeft();
        float right = trackRight();
        // This is true when the view is narrower than its padding plus two drag radii, for
        // instance before layout gives it a width. The touch is ignored then.
        if (right <= left) {
            return;
        }
        // Example: with a track of 100..500 px and a range of 0..10, a touch at 330 px gives
        // 0.575, then 5.75, which rounds to 6. Any touch past the right end gives 10.
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        int newProgress = clamp(Math.round(min + fraction * (max - min)));
        if (newProgress == progress) {
            return;
        }
        progress = newProgress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, progress, true);
        }
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private float trackLeft() {
        // Both ends are inset by the drag radius, so a thumb at min or at max is drawn whole.
        return getPaddingLeft() + thumbRadiusOnDrag;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadiusOnDrag;
    }

    private int clamp(int value) {
        // Used for touch, for setProgress and for the initial value alike, so progress never
        // leaves min..max.
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
