/*
 * Shows the shopping basket. Toolbar, list, pull-to-refresh and empty-state styling are set up
 * once the activity exists; after that the screen changes only when the presenter calls the
 * BasketView methods. The presenter and both config objects come from the Toothpick scope named
 * "main_activity_scope". The inner adapter joins three delegates for basket items, company headers
 * and company footers, and sends every click back to the presenter. The root-screen flag in the
 * arguments chooses the navigation icon.
 */
package ru.dramenia.app.ui.basket

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_basket.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.presentation.basket.BasketPresenter
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.basket.BasketView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.basket.BasketCompanyFooterAdapterDelegate
import ru.dramenia.app.ui.global.list.basket.BasketItemAdapterDelegate
import ru.dramenia.app.ui.global.list.basket.CompanyBasketHeaderAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import toothpick.Toothpick

class BasketFragment : BaseFragment(), BasketView {

    companion object {

        /**
         * Argument key for the flag that tells whether the basket is shown as a root screen.
         */
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Only rootScreen is copied from the start params into the arguments; isRootScreen reads
         * it back.
         */
        fun newInstance(startParams: BasketStartParams): BasketFragment {
            val fragment = BasketFragment()
            val args = Bundle()
            args.putBoolean(ARG_ROOT_SCREEN, startParams.rootScreen)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var productConfig: ProductConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    override val layoutRes: Int = R.layout.fragment_basket

    /**
     * Built lazily on first use; its callbacks read presenter only when a click or footer event
     * happens, not when the adapter is built.
     */
    private val adapter: BasketAdapter by lazy { BasketAdapter() }

    @InjectPresenter
    lateinit var presenter: BasketPresenter

    @ProvidePresenter
    fun providePresenter(): BasketPresenter {
        // Called by the generated binder when Moxy needs a presenter; the instance comes from the
        // activity scope rather than being built here.
        val scope = Toothpick.openScopes("main_activity_scope")
        return scope.getInstance(BasketPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit configs are set by the time
        // onActivityCreated reads mainScreenConfig.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.setTitle(getConfigString(requireContext(), "page_cart"))

        // A root screen with the drawer on gets a menu icon, a root screen with the drawer off
        // gets no navigation icon, and a non-root screen gets a back arrow.
        if (isRootScreen()) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BasketFragment.adapter
            setHasFixedSize(true)
        }

        swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        // The empty-state button and the progress spinner are both tinted with the accent colour
        // resolved from the context.
        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        (progressBar.indeterminateDrawable).setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onResume() {
        super.onResume()
        // The balance is requested again on every resume, not only on first creation.
        presenter.updateBalance()
    }

    private fun isRootScreen(): Boolean {
        // If the arguments or the key are missing, the result is false, which takes the back-arrow
        // branch.
        return arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Replaces the whole list. The empty layout shows only for an empty list, with the cart
     * placeholder text and the action button hidden.
     */
    override fun showItems(items: List<Any>) {
        adapter.setData(items)
        emptyLayout.visible(items.isEmpty())
        emptyText.text = getConfigString(requireContext(), "placeholder_page_cart")
        emptyAction.visible(false)
    }

    override fun showRefreshProgress(progress: Boolean) {
        swipeRefreshLayout.isRefreshing = progress
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    /**
     * On an auth error the list is hidden and the empty layout shows a sign-in button. Clearing
     * the error shows the list and hides the empty layout, but the click listener stays attached.
     */
    override fun showAuthError(show: Boolean) {
        if (show) {
            swipeRefreshLayout.visible(false)
            emptyLayout.visible(true)
            emptyText.text = getConfigString(requireContext(), "label_not_authorized_description")
            emptyAction.visible(true)
            emptyAction.text = getConfigString(requireContext(), "label_authorization")
            emptyAction.setOnClickListener {
                presenter.onAuthClick()
            }
        } else {
            swipeRefreshLayout.visible(true)
            emptyLayout.visible(false)
        }
    }

    /**
     * Each item is drawn by whichever of the three delegates accepts it, so the order of headers,
     * items and footers in the list decides the on-screen layout.
     */
    inner class BasketAdapter : ListDelegationAdapter<MutableList<Any>>() {

        val catalogGoodsAdapterDelegate = BasketItemAdapterDelegate(
                onItemClick = { item -> presenter.onItemClick(item) },
                onAddClick = { item -> presenter.onAddItemClick(item) },
                onRemoveClick = { item -> presenter.onRemoveItemClick(item) },
                onDeleteClick = { item -> presenter.onDeleteItemClick(item) },
                onModifiersClick = { item -> presenter.onModifiersClick(item) }
        )

        init {
            // The list starts empty, so setData can clear it and add to it straight away.
            items = mutableListOf()
            delegatesManager.addDelegate(catalogGoodsAdapterDelegate)
            delegatesManager.addDelegate(CompanyBasketHeaderAdapterDelegate(
                    onItemClick = { company -> presenter.onHeaderClick(company) },
                    onDeleteAllClick = { companyId -> presenter.clearBasket(companyId) }
            ))
            // onShown passes each product the footer reports as shown, with its business id, to
            // presenter.cachedProducts.
            delegatesManager.addDelegate(BasketCompanyFooterAdapterDelegate(
                    onMakeOrderClick = { footer -> presenter.onMakeOrderClick(footer) },
                    onClickProduct = { product, businessId -> presenter.onProductClick(product, businessId) },
                    onPayClick = { product, businessId -> presenter.onAddProductClick(product, businessId) },
                    onShown = { product, businessId -> presenter.cachedProducts(product, businessId) }
            ))
        }

        /**
         * Copies data into the adapter's own list and redraws everything with
         * notifyDataSetChanged, without diffing or item animations.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
