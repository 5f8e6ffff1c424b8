/*
 * One-shot pre-draw hook that sets the bottom padding of the fragment's profileEditLayout scroll
 * view before a frame is drawn. The padding is zero when isOpen is true, and otherwise the
 * measured height of saveButtonLayout, so the content can scroll clear of that layout. It then
 * unregisters itself and returns true so the frame still draws.
 */
package ru.dramenia.app.ui.profile.edit

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import ru.dramenia.app.R

internal class ChangeGravityPreDrawListener(
    private val target: View,
    private val vto: ViewTreeObserver,
    private val fragment: ProfileEditFragment,
    private val isOpen: Boolean
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (isOpen) {
            fragment.view!!.findViewById<NestedScrollView?>(R.id.profileEditLayout)?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
            }
        } else {
            val height: Int by lazy {
                val saveButtonLayout: FrameLayout = fragment.view!!.findViewById(R.id.saveButtonLayout)
                saveButtonLayout.measuredHeight
            }

            fragment.view!!.findViewById<NestedScrollView?>(R.id.profileEditLayout)?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, height)
            }
        }

        // The stored observer may no longer be alive, so in that case the listener is removed from
        // the target's current observer instead.
        if (vto.isAlive) {
            vto.removeOnPreDrawListener(this)
        } else {
            target.viewTreeObserver.removeOnPreDrawListener(this)
        }

        return true
    }
}
