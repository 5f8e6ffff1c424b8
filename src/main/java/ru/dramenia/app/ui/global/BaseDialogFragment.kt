/*
 * Base dialog fragment that inflates the subclass's layoutRes as its view. It can also show or
 * hide a single child progress dialog, which it finds by tag in the child fragment manager.
 */
package ru.dramenia.app.ui.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatDialogFragment
import ru.dramenia.app.ui.global.dialogs.ProgressDialog

/**
 * Базовый класс диалогов
 */
abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    companion object {
        /**
         * The same tag is used both to look up the progress dialog and to add it, which keeps at
         * most one per fragment.
         */
        private const val PROGRESS_TAG = "bf_progress"
    }

    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    /** Служебный метод для показа прогресса в диалоге */
    protected fun showProgressDialog(progress: Boolean) {
        val dialog = childFragmentManager.findFragmentByTag(PROGRESS_TAG)
        // No branch matches when the dialog already exists and progress is true, or is absent and
        // progress is false, so repeating a call with the same value does nothing.
        when {
            dialog != null && !progress -> {
                (dialog as ProgressDialog).dismissAllowingStateLoss()
                // executePendingTransactions applies the add or remove at once, so a quick next
                // call's findFragmentByTag sees the new state instead of adding a second dialog.
                childFragmentManager.executePendingTransactions()
            }
            dialog == null && progress -> {
                val progressDialog = ProgressDialog()
                progressDialog.show(childFragmentManager, PROGRESS_TAG)
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    open fun onBackPressed(): Boolean {
        return false
    }
}
