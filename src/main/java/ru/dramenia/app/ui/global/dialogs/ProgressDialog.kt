/*
 * Shows a frameless dialog holding only an indeterminate spinner tinted with the accent color; the
 * style set in onCreate applies before onCreateView builds the view.
 */
package ru.dramenia.app.ui.global.dialogs

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor

class ProgressDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ProgressDialogStyle)
        // Back presses and outside touches cannot close it, so the code that shows it must dismiss
        // it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val progressBar = ProgressBar(context)
        // SRC_IN keeps the spinner's shape but paints it entirely in the accent color.
        progressBar.indeterminateDrawable.setColorFilter(
            requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN
        )
        return progressBar
    }

}
