/*
 * Detects the on-screen keyboard by comparing the window's visible display frame with the root
 * view's height. Changes are reported through a global layout listener on the activity's content
 * view. setEventListener registers that listener together with an application-wide lifecycle
 * callback, which removes both when the same activity is destroyed. isKeyboardVisible is the
 * stateless check used by the layout listener and by callers alike.
 */
package ru.dramenia.app.ui.global.widget.keyboard

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

/**
 * Следит за появлением экранной клавиатуры в активити
 *
 * The keyboard counts as open when the visible part of the window is shorter than the whole
 * window by more than 15 %, which is what happens when the window is resized for the keyboard
 * (adjustResize).
 */
object KeyboardVisibilityEvent {

    private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15f

    /**
     * Calls the listener each time the keyboard opens or closes, until the activity is destroyed;
     * then the listener is removed. Nothing happens if the activity has no content view yet.
     */
    fun setEventListener(activity: Activity, listener: KeyboardVisibilityEventListener) {
        val root = getContentRoot(activity) ?: return

        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // The state at registration is the starting point, so only changes are reported.
            private var wasOpen = isKeyboardVisible(activity)

            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, not only on keyboard changes, so the
                // comparison with wasOpen narrows the calls down to real changes.
                val isOpen = isKeyboardVisible(activity)
                if (isOpen == wasOpen) return
                wasOpen = isOpen
                listener.onVisibilityChanged(isOpen)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                // The lifecycle callbacks are application-wide and hear about every activity, so
                // only the activity passed in ends the subscription.
                if (destroyed !== activity) return
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                // The callback removes itself, so nothing stays registered on the application once
                // this activity is gone.
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(started: Activity) {}
            override fun onActivityResumed(resumed: Activity) {}
            override fun onActivityPaused(paused: Activity) {}
            override fun onActivityStopped(stopped: Activity) {}
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
        })
    }

    /**
     * A window that has not been laid out yet has a height of 0 and counts as closed.
     */
    fun isKeyboardVisible(activity: Activity): Boolean {
        val root = getContentRoot(activity) ?: return false
        val visibleFrame = Rect()
        root.getWindowVisibleDisplayFrame(visibleFrame)

        // Example: a root view 2000 px high with a visible frame of 1200 px hides 800 px, which is
        // more than the 300 px limit, so the keyboard counts as open. A hidden strip of 60 px does
        // not.
        val windowHeight = root.rootView.height
        val hiddenHeight = windowHeight - visibleFrame.height()
        return hiddenHeight > windowHeight * KEYBOARD_MIN_HEIGHT_RATIO
    }

    private fun getContentRoot(activity: Activity): View? {
        return activity.findViewById(android.R.id.content)
    }
}
