/*
 * Once registered on a view's tree observer, it sets the bottom padding of the recycler view
 * inside the fragment's view just before a draw, then removes itself. Any later frames no longer
 * pass through it.
 */
package ru.dramenia.app.ui.company.detail

import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import kotlin.reflect.KProperty

import ru.dramenia.app.R

/**
 * Applies the lazily computed bottom padding to the recycler view once before drawing,
 * then unregisters itself.
 */
class CompanyDetailFragmentPreDrawListener(private val doOnPreDrawView: View,
                                           private val vto: ViewTreeObserver,
                                           private val fragment: CompanyDetailFragment,
                                           private val padding: Lazy<Int>,
                                           private val paddingMetadata: KProperty<*>) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        (fragment.view!!
            .findViewById<RecyclerView?>(R.id.recyclerView))?.let {
            // Reading padding.value computes the lazy value on first access. Only the bottom edge
            // changes, and if no recycler view is found this step is skipped.
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding.value)
        }
        // An observer that is no longer alive cannot remove listeners, so removal falls back to
        // the view's current observer.
        if (vto.isAlive) {
            vto.removeOnPreDrawListener(this)
        } else {
            doOnPreDrawView.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Returning true lets this frame draw with the new padding.
        return true
    }
}
