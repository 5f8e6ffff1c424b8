/*
 * Shows a bottom sheet listing the basket items for one product, and passes each row action and
 * the "remove all" button to a RemoveProductPresenter. newInstance stores the company and product
 * ids in the fragment arguments. providePresenter reads them back and hands them to the presenter
 * through a Toothpick scope. The presenter then drives the sheet through showLoading,
 * showItemsLoading and showItems. Each showItems call replaces the whole item list held by the
 * inner adapter.
 */
package ru.dramenia.app.ui.removeproduct

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_remove_product.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.removeproduct.RemoveProductPresenter
import ru.dramenia.app.presentation.removeproduct.RemoveProductStartParams
import ru.dramenia.app.presentation.removeproduct.RemoveProductView
import ru.dramenia.app.ui.global.BaseDialogFragment
import ru.dramenia.app.ui.global.list.basket.BasketItemAdapterDelegate

import toothpick.Toothpick
import toothpick.config.Module

class RemoveProductFragment : BaseDialogFragment(), RemoveProductView {
    override val layoutRes: Int = R.layout.fragment_remove_product

    private val adapter by lazy {
        BasketAdapter()
    }

    @InjectPresenter
    lateinit var presenter: RemoveProductPresenter

    @ProvidePresenter
    fun providePresenter(): RemoveProductPresenter {
        // Opens "add_product_scope" as a child of "main_activity_scope", so the presenter can use
        // the parent's bindings plus the InitParams installed below.
        val scope = Toothpick.openScopes("main_activity_scope", "add_product_scope")
        scope.installModules(object : Module() {
            init {
                bind(RemoveProductPresenter.InitParams::class.java)
                    .toInstance(
                        RemoveProductPresenter.InitParams(
                            companyId,
                            productId
                        )
                    )
            }
        })
        val presenter = scope.getInstance(RemoveProductPresenter::class.java)
        // The child scope is closed once the presenter exists, so the next call opens a new scope
        // and installs new InitParams.
        Toothpick.closeScope("add_product_scope")
        return presenter
    }

    /**
     * If arguments are missing, the id falls back to 0L, and getLong also returns 0 for an absent
     * key.
     */
    private val companyId
        inline get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    private val productId
        inline get() = arguments?.getLong(ARG_PRODUCT_ID) ?: 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's own theme, so the sheet takes whatever style the base dialog
        // fragment sets.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Open the bottom sheet fully expanded as soon as it is shown
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            // If the container is not found, the sheet keeps its default behavior instead of
            // failing.
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView has inflated layoutRes, so the synthetic view lookups find the
        // list, button and progress views.
        requireView().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireView().recyclerView.adapter = adapter
        requireView().recyclerView.setHasFixedSize(true)

        requireView().removeAllItems.text =
            requireContext().getConfigString("label_remove_all")
        requireView().removeAllItems.setOnClickListener {
            presenter.onRemoveAllClick()
        }

        // The spinner and the button get the same accent color, so both match the configured
        // theme.
        requireView().progress.indeterminateDrawable
            .setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
        requireView().removeAllItems.setBackgroundColor(requireContext().getAccentColor())
    }

    /**
     * Whole-screen loading uses the base class's progress dialog, while showItemsLoading only
     * toggles the progress bar inside the sheet.
     */
    override fun showLoading(show: Boolean) = showProgressDialog(show)

    override fun showItemsLoading(show: Boolean) {
        requireView().progress.visible(show)
    }

    override fun showItems(items: List<BasketItem>) {
        adapter.setData(items)
    }

    /**
     * Has a single delegate for basket rows, whose four callbacks (item tap, add, remove, delete)
     * each forward the clicked item to the presenter.
     */
    inner class BasketAdapter : ListDelegationAdapter<MutableList<Any>>() {
        val catalogGoodsAdapterDelegate = BasketItemAdapterDelegate(
            { presenter.onItemClick(it) },
            { presenter.onAddItemClick(it) },
            { presenter.onRemoveItemClick(it) },
            { presenter.onDeleteItemClick(it) }
        )

        init {
            // Starts with an empty mutable list, so setData can clear and fill it without a null
            // check.
            items = ArrayList()
            delegatesManager.addDelegate(catalogGoodsAdapterDelegate)
        }

        fun setData(data: List<Any>) {
            this.items.clear()
            this.items.addAll(data)
            // Redraws every row on each update, since no per-item diff is computed.
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_PRODUCT_ID = "arg_product_id"

        /**
         * Both ids are required values of the start params and are stored as longs, which is the
         * format the getters read back.
         */
        fun newInstance(startParams: RemoveProductStartParams) =
            RemoveProductFragment()
                .apply {
                    arguments = Bundle().apply {
                        putLong(ARG_COMPANY_ID, startParams.companyId)
                        putLong(ARG_PRODUCT_ID, startParams.productId)
                    }
                }
    }
}
