/*
 * Shows a list of dynamic buttons in a bottom sheet dialog and forwards each click to
 * PlusPresenter. The presenter drives the dialog through showItems, showLoading, hideDialog and
 * dismissDialog. hideDialog only hides the dialog and sets a flag in the arguments, which onResume
 * checks so it can hide the dialog again. onCreateDialog replaces the arguments, so each newly
 * created dialog starts visible.
 */
package ru.dramenia.app.ui.plus

import android.app.Dialog
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_plus.*

import ru.dramenia.app.R
import ru.dramenia.app.presentation.plus.PlusPresenter
import ru.dramenia.app.presentation.plus.PlusView
import ru.dramenia.app.ui.global.BaseDialogFragment
import ru.dramenia.app.ui.global.list.company.DynamicButtonListAdapterDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import toothpick.Toothpick

class PlusFragment : BaseDialogFragment(), PlusView {

    companion object {
        const val IS_HIDDEN_DIALOG_ARG_KEY = "is_hidden_dialog_arg_key"
    }

    @InjectPresenter
    lateinit var presenter: PlusPresenter

    override val layoutRes = R.layout.fragment_plus

    private val adapter: PlusAdapter by lazy { PlusAdapter() }

    /**
     * Read on every access. It is false when there are no arguments or the key is absent.
     */
    private val isHiddenDialog: Boolean
        get() = arguments?.getBoolean(IS_HIDDEN_DIALOG_ARG_KEY) ?: false

    @ProvidePresenter
    fun providePresenter(): PlusPresenter =
        Toothpick.openScope("main_activity_scope")
            .getInstance(PlusPresenter::class.java)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fresh arguments reset the hidden flag for every new dialog
        arguments = Bundle()
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Hides the dialog again after it is shown on start, as long as hideDialog set the flag
        // earlier.
        if (isHiddenDialog) hideDialog()
    }

    override fun showLoading(loading: Boolean) {
        showProgressDialog(loading)
    }

    override fun showItems(items: List<Any>) {
        adapter.setData(items)
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun hideDialog() {
        // Sets the flag before hiding so that the next onResume hides the dialog again. hide keeps
        // the dialog object, while dismissDialog removes it.
        arguments?.putBoolean(IS_HIDDEN_DIALOG_ARG_KEY, true)
        dialog?.hide()
    }

    /**
     * An inner class, so the click lambda of each delegate can reach the fragment's presenter.
     */
    inner class PlusAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                DynamicButtonListAdapterDelegate { button ->
                    presenter.onItemClick(button)
                }
            )
        }

        /**
         * Replaces the whole list and redraws every row. An empty list clears it.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
