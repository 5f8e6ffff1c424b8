/*
 * A one-shot pre-draw listener that sets the bottom padding of profileEditLayout to the lazily
 * computed padding just before the next frame, then unregisters itself. Nothing happens if the
 * fragment's view or that layout is gone.
 */
package ru.dramenia.app.ui.profile.edit

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import kotlin.reflect.KProperty
import ru.dramenia.app.R

class ProfileEditFragmentShowInfoPreDrawListener(
  private val doOnPreDrawView: View,
  private val vto: ViewTreeObserver,
  private val fragment: ProfileEditFragment,
  private val padding: Lazy<Number>,
  private val paddingMetadata: KProperty<*>
) : ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    fragment.view?.findViewById<NestedScrollView>(R.id.profileEditLayout)
        ?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding.value.toInt()) }

    // The observer captured at registration can die, for example after re-attachment, so removal
    // falls back to the view's current observer.
    if (vto.isAlive) {
      vto.removeOnPreDrawListener(this)
    } else {
      doOnPreDrawView.viewTreeObserver.removeOnPreDrawListener(this)
    }
    // Returning true lets the pending frame draw as normal.
    return true
  }
}
