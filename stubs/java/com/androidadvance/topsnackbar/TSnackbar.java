/*
 * Stand-in for the TopSnackbar library (com.androidadvance.topsnackbar, not served by any
 * registry): a short message bar shown at the top of the screen.
 *
 * The message view has the id snackbar_text and the action button the id snackbar_action. Both ids
 * come from the Material Components resources (com.google.android.material.R), which are merged
 * into the app's R, so the app finds the message view with its own R.id.snackbar_text.
 */
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A bar with a message and an optional action, laid over the top of the nearest
 * CoordinatorLayout or content frame above the given view. It goes away after its duration, on
 * {@link #dismiss()}, or when its action is tapped.
 */
public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView messageView;
    private final Button actionView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        int padding = dp(parent, 12);

        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.parseColor("#323232"));
        view.setPadding(padding, padding, padding, padding);
        view.setElevation(dp(parent, 6));
        view.setClickable(true);

        messageView = new TextView(parent.getContext());
        messageView.setId(com.google.android.material.R.id.snackbar_text);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setMaxLines(2);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        messageView.setText(text);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(parent.getContext());
        actionView.setId(com.google.android.material.R.id.snackbar_action);
        actionView.setBackgroundColor(Color.TRANSPARENT);
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes a bar for the screen that holds the view; call {@link #show()} to show it.
     *
     * @param duration {@link #LENGTH_SHORT}, {@link #LENGTH_LONG}, {@link #LENGTH_INDEFINITE} or a
     *                 time in milliseconds
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new TSnackbar(parent, text, duration);
    }

    /**
     * The bar itself; its message is the TextView with id snackbar_text.
     */
    public View getView() {
        return view;
    }

    /**
     * Shows an action button; tapping it calls the listener and closes the bar.
     */
    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setText(text);
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    /**
     * Lays the bar over the top of its parent and, unless the duration is indefinite, hides it
     * when the duration is over.
     */
    public void show() {
        // In this stub the bar is added to its parent at once and only the most recent callback is
        // dropped, so nothing is animated and nothing is queued: two bars made in turn can sit on
        // screen together. The TopSnackbar library, like the Material Snackbar it follows, slides
        // the bar in from the top and lets a shared manager show one bar at a time.
        if (view.getParent() == null) {
            parent.addView(view, topLayoutParams(parent));
        }
        handler.removeCallbacks(hideRunnable);
        if (duration != LENGTH_INDEFINITE) {
            int millis = duration == LENGTH_SHORT ? SHORT_DURATION_MS
                    : duration == LENGTH_LONG ? LONG_DURATION_MS : duration;
            handler.postDelayed(hideRunnable, millis);
        }
    }

    /**
     * Removes the bar; does nothing when it is not shown.
     */
    public void dismiss() {
        // Here the bar is taken out of its parent at once, with no slide-out animation.
        handler.removeCallbacks(hideRunnable);
        ViewParent current = view.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(view);
        }
    }

    private static ViewGroup.LayoutParams topLayoutParams(ViewGroup parent) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(width, height);
            params.gravity = Gravity.TOP;
            return params;
        }
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height, Gravity.TOP);
        }
        return new ViewGroup.LayoutParams(width, height);
    }

    /**
     * The nearest CoordinatorLayout above (or at) the view, else the window's content frame, else
     * the outermost FrameLayout found.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    private static int dp(View view, int value) {
        return Math.round(value * view.getResources().getDisplayMetrics().density);
    }
}
