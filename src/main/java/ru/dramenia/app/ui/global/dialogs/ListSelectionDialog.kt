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
 * Окно для выбора нескольких элементов из списка.
 *
 * Так же возможно задать заголовок и кнопки "принять" и "отменить".
 * Для передачи ответа реализовать [OnClickListener].
 */
class ListSelectionDialog : DialogFragment() {

    companion object {
        private const val TITLE = "title"
        private const val POSITIVE_TEXT = "positive_text"
        private const val NEGATIVE_TEXT = "negative_text"
        private const val ITEMS = "items"
        private const val SELECTED_ITEMS = "selected_items"
        private const val TAG = "tag"

        /**
         * Создаеться окно.
         * @param tag для дальнейшей идентификации окна в selectionConfirm, если их несколько у одного родителя.
         */
        fun newInstants(
            title: String? = null,
            positive: String? = null,
            negative: String? = null,
            items: Array<String> = arrayOf(),
            selectedItems: BooleanArray = booleanArrayOf(),
            tag: String
        ): ListSelectionDialog {
            val fragment = ListSelectionDialog()
            fragment.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(POSITIVE_TEXT, positive)
                putString(NEGATIVE_TEXT, negative)
                putStringArray(ITEMS, items)
                putBooleanArray(SELECTED_ITEMS, selectedItems)
                putString(TAG, tag)
            }
            return fragment
        }

    }

    // Слушатель берётся из родителя в onAttach и сбрасывается в onDetach.
    private var clickListener: OnClickListener? = null

    private val title
        get() = arguments?.getString(TITLE)

    private val positive
        get() = arguments?.getString(POSITIVE_TEXT) ?: requireContext().getConfigString(
            "button_news_action_okey"
        )

    private val negative
        get() = arguments?.getString(NEGATIVE_TEXT) ?: requireContext().getConfigString(
            "button_search_bar_cancel"
        )

    private val items
        get() = arguments?.getStringArray(ITEMS) ?: arrayOf()

    private val defaultSelectedItems
        get() = arguments?.getBooleanArray(SELECTED_ITEMS) ?: booleanArrayOf()

    /**
     * The copy keeps the user's choices apart from the array stored in arguments. It is not saved
     * with instance state, so a recreated dialog starts again from the initial selection.
     */
    private val selectedItems by lazy {
        defaultSelectedItems.copyOf(maxOf(items.size, defaultSelectedItems.size))
    }

    private val dialogTag
        get() = arguments?.getString(TAG) ?: "ListSelectionDialog tag"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)

        title?.let(builder::setTitle)

        // selectedItems must be at least as long as items, or checking a row past its end throws.
        // The copy is padded to the length of items, so rows beyond the initial selection start
        // unchecked.
        builder.setMultiChoiceItems(items, selectedItems) { _, which, isChecked ->
            selectedItems[which] = isChecked
        }

        // With no listener attached, the result is dropped and the dialog still closes.
        builder.setPositiveButton(positive) { _, _ -> clickListener?.selectionConfirm(dialogTag, selectedItems)}
        builder.setNegativeButton(negative) { _, _ -> dismiss() }

        val dialog = builder.create()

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
            // The parent fragment is checked first, so it gets the result even when the activity
            // also implements the listener.
            parentFragment is OnClickListener -> parentFragment as OnClickListener
            activity is OnClickListener -> activity as OnClickListener
            else -> null
        }
    }

    override fun onDetach() {
        // Cleared so a detached dialog does not hold on to its parent or deliver results to it.
        clickListener = null
        super.onDetach()
    }

    interface OnClickListener {
        fun selectionConfirm(tag: String, result: BooleanArray)
    }

}
