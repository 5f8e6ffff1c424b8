/*
 * Yes-or-no dialog whose texts travel in its arguments, so a recreated fragment rebuilds the same
 * dialog. newInstants writes the texts to the bundle, the private getters read them back with
 * fallbacks, and onCreateDialog builds a Material alert from them. onAttach looks for the listener
 * in the parent fragment or the activity. The positive button passes that listener the tag given
 * at creation, so one listener can tell several dialogs apart; the negative button only dismisses.
 */
package ru.dramenia.app.ui.global.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.setMaterialDialogActionColor

/**
 * Окно подтверждения действия.
 *
 * Показывает заголовок (если задан), сообщение и кнопки "принять" и "отменить".
 * Для получения ответа реализовать [OnClickListener].
 */
class ConfirmDialog : DialogFragment() {

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val OK_TEXT = "ok_text"
        private const val CANCEL_TEXT = "cancel_text"
        private const val TAG = "tag"

        /**
         * Создаеться окно.
         * @param tag для дальнейшей идентификации окна в dialogConfirm, если их несколько у одного родителя.
         */
        fun newInstants(
            title: String? = null,
            message: String? = null,
            okText: String? = null,
            cancelText: String? = null,
            tag: String
        ): ConfirmDialog {
            val fragment = ConfirmDialog()
            // Null texts are stored as null, so the getters below fall back to configured strings.
            fragment.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(OK_TEXT, okText)
                putString(CANCEL_TEXT, cancelText)
                putString(TAG, tag)
            }
            return fragment
        }
    }

    // Слушатель берётся из родителя в onAttach и сбрасывается в onDetach.
    private var clickListener: OnClickListener? = null

    private val title
        get() = arguments?.getString(TITLE)

    private val message
        get() = arguments?.getString(MESSAGE)

    private val okText
        get() = arguments?.getString(OK_TEXT) ?: requireContext().getConfigString("button_news_action_okey")

    /**
     * Falls back to the configured string under button_search_bar_cancel, the same key the
     * appointment list uses for its cancel button.
     */
    private val cancelText
        get() = arguments?.getString(CANCEL_TEXT) ?: requireContext().getConfigString("button_search_bar_cancel")

    /**
     * Used only when arguments are missing, since newInstants always stores a tag.
     */
    private val dialogTag
        get() = arguments?.getString(TAG) ?: "ConfirmDialog tag"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)

        // A missing title or message is left out of the dialog, so no empty text is shown.
        title?.let(builder::setTitle)
        message?.let(builder::setMessage)

        // With no listener attached, the answer is dropped and the dialog still closes.
        builder.setPositiveButton(okText) { _, _ -> clickListener?.dialogConfirm(dialogTag) }
        builder.setNegativeButton(cancelText) { _, _ -> dismiss() }

        val dialog = builder.create()

        // All three colors are the accent color, so both buttons match it.
        dialog.setMaterialDialogActionColor(
            accentColor = requireContext().getAccentColor(),
            positiveColor = requireContext().getAccentColor(),
            negativeColor = requireContext().getAccentColor()
        )

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Слушателем выступает родительский фрагмент, иначе активити
        clickListener = when {
            // The parent fragment is asked first. A dialog shown from a fragment's child manager
            // therefore answers that fragment, even when the activity also implements the
            // interface.
            parentFragment is OnClickListener -> parentFragment as OnClickListener
            activity is OnClickListener -> activity as OnClickListener
            else -> null
        }
    }

    override fun onDetach() {
        clickListener = null
        super.onDetach()
    }

    interface OnClickListener {
        fun dialogConfirm(tag: String)
    }
}
