/*
 * Base for the app's Moxy fragments. Each subclass names a layout in layoutRes, and onCreateView
 * inflates it. showProgressDialog puts up or takes down a ProgressDialog child fragment, which it
 * finds by its tag. onBackPressed is an empty hook that the activity calls.
 */
package ru.dramenia.app.ui.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatFragment
import ru.dramenia.app.ui.global.dialogs.ProgressDialog

/**
 * Базовый класс фрагментов
 * Раздувает разметку из [layoutRes], показывает диалог прогресса и получает нажатие "назад" от
 * активити
 */
abstract class BaseFragment : MvpAppCompatFragment() {

    companion object {
        /**
         * Tag of the progress dialog in childFragmentManager. Each fragment has its own child
         * manager, so two fragments never find each other's dialog under this tag.
         */
        private const val PROGRESS_TAG = "bf_progress"
    }

    @get:LayoutRes
    protected abstract val layoutRes: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the view is returned without being attached. The fragment
        // manager adds it to the container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    /** Служебный метод для показа прогресса поверх экрана */
    protected fun showProgressDialog(progress: Boolean) {
        // A detached fragment has no child fragment manager and so nothing to show or hide.
        if (!isAdded) return

        // The tag lookup keeps at most one progress dialog in this fragment. Showing when one
        // exists, or hiding when none exists, does nothing.
        val dialog = childFragmentManager.findFragmentByTag(PROGRESS_TAG)
        when {
            dialog != null && !progress -> {
                (dialog as ProgressDialog).dismissAllowingStateLoss()
                // Runs the transaction now, so the next findFragmentByTag already sees the change.
                childFragmentManager.executePendingTransactions()
            }
            // A dialog cannot be added after onSaveInstanceState, so none is shown then.
            dialog == null && progress && !childFragmentManager.isStateSaved -> {
                ProgressDialog().show(childFragmentManager, PROGRESS_TAG)
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * Called by the activity when this fragment is on top of the container. Does nothing by
     * default; screens override it to hand the press to their presenter.
     */
    open fun onBackPressed() {
    }
}
