/*
 * Shows a list of dynamic entities in a bottom sheet dialog and sends taps back to the presenter.
 * The presenter is resolved from the Toothpick scope "main_activity_scope" and attached through
 * the Moxy binder. It drives the screen through showLoading and showEntities, and the adapter
 * reports clicks through onItemClick. The list and spinner are set up in onActivityCreated, which
 * uses view!!, so the layout must already be inflated by then.
 */
package ru.dramenia.app.ui.dynamicentity.selection

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_dynamic_entities_selection.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.dynamicentity.selection.DynamicEntitiesSelectionPresenter
import ru.dramenia.app.presentation.dynamicentity.selection.DynamicEntitiesSelectionView
import ru.dramenia.app.ui.global.BaseDialogFragment
import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntitySelectionAdapterDelegate

import toothpick.Toothpick

class DynamicEntitiesSelectionFragment : BaseDialogFragment(), DynamicEntitiesSelectionView {

    @InjectPresenter
    lateinit var presenter: DynamicEntitiesSelectionPresenter

    /**
     * Moxy calls this when it needs a new presenter instance. It opens the named scope and asks
     * that scope for the presenter type.
     */
    @ProvidePresenter
    fun providePresenter(): DynamicEntitiesSelectionPresenter = Toothpick
        .openScope("main_activity_scope")
        .getInstance(DynamicEntitiesSelectionPresenter::class.java)

    override val layoutRes = R.layout.fragment_dynamic_entities_selection

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the standard dialog with a bottom sheet that uses the fragment's theme.
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * The adapter is lazy, so it is built on first use, whether that is in onActivityCreated or in
     * an earlier showEntities call.
     */
    private val adapter by lazy { DynamicEntitiesSelectionAdapter() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view!!.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable can't be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        view!!.recyclerView.addItemDecoration(dividerItemDecoration)
        // SRC_IN keeps the spinner's shape but replaces its colour with the accent colour.
        view!!.progress.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN)
    }

    override fun showLoading(show: Boolean) {
        // view!! throws if the presenter calls this while the fragment has no view.
        view!!.progress.visible(show)
    }

    override fun showEntities(entities: List<DynamicEntity>) {
        adapter.setData(entities)
    }

    /**
     * Items are typed as Any, so each delegate decides which rows it draws.
     */
    inner class DynamicEntitiesSelectionAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            // The list starts empty so that setData can clear and refill it in place.
            items = mutableListOf()
            delegatesManager.addDelegate(DynamicEntitySelectionAdapterDelegate {
                presenter.onItemClick(it)
            })
        }

        fun setData(data: List<DynamicEntity>) {
            // Replaces the whole list and redraws every row. An empty list clears the screen.
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
