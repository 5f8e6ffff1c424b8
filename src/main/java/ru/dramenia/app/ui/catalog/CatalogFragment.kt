/*
 * Shows a catalog screen: a list of categories, goods and services supplied by CatalogPresenter,
 * plus a popup that summarizes the basket. newInstance packs the start params into fragment
 * arguments, and getter properties read them back. providePresenter turns companyId and catalogId
 * into the presenter's InitParams in a scope made for this instance. The presenter updates the
 * screen through the CatalogView callbacks, and clicks in the app bar, the list and the popup go
 * back to presenter methods. CatalogAdapter holds the list rows and hands each row to one of three
 * delegates.
 */
package ru.dramenia.app.ui.catalog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_catalog.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.CatalogItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.presentation.catalog.CatalogPresenter
import ru.dramenia.app.presentation.catalog.CatalogStartParams
import ru.dramenia.app.presentation.catalog.CatalogView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.catalog.CatalogCategoryAdapterDelegate
import ru.dramenia.app.ui.global.list.catalog.CatalogGoodsAdapterDelegate
import ru.dramenia.app.ui.global.list.catalog.CatalogServiceAdapterDelegate
import ru.dramenia.app.ui.global.shape.ButtonRoundedAccent
import toothpick.Toothpick
import toothpick.config.Module
import javax.inject.Inject

class CatalogFragment : BaseFragment(), CatalogView {

    companion object {

        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_CATALOG_ID = "arg_catalog_id"
        private const val ARG_CATALOG_NAME = "arg_catalog_name"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Every param except catalogId is always written. A null catalogId leaves its key absent,
         * so the catalogId getter then returns 0.
         */
        fun newInstance(startParams: CatalogStartParams): CatalogFragment {
            return CatalogFragment().apply {
                val arguments = Bundle()

                arguments.putLong(ARG_COMPANY_ID, startParams.companyId)

                startParams.catalogId?.also {
                    arguments.putLong(ARG_CATALOG_ID, it)
                }

                arguments.putString(ARG_CATALOG_NAME, startParams.catalogName)

                arguments.putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)

                this.arguments = arguments
            }
        }
    }

    @Inject
    lateinit var productConfig: ProductConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig
    @InjectPresenter
    lateinit var presenter: CatalogPresenter

    override val layoutRes: Int = R.layout.fragment_catalog

    private val adapter by lazy {
        CatalogAdapter()
    }

    /**
     * This is read from the arguments on each access, not cached. Missing arguments or a missing
     * key give 0.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    private val catalogId: Long
        get() = arguments?.getLong(ARG_CATALOG_ID) ?: 0L

    private val catalogName: String?
        get() = arguments?.getString(ARG_CATALOG_NAME)

    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    /**
     * Fragment.hashCode is identity-based, so two catalog fragments open at once get separate
     * child scopes under the activity scope.
     */
    private val screenScope: String
        get() = "catalog_scope_${hashCode()}"

    /**
     * Builds the presenter in a child scope of the activity scope that binds this screen's
     * companyId and catalogId as InitParams. The presenter receives its start values by injection,
     * and the child scope is closed as soon as the instance is obtained.
     */
    @ProvidePresenter
    fun providePresenter(): CatalogPresenter {

        val scope = Toothpick.openScopes("main_activity_scope", screenScope)

        val module = object : Module() {
            init {
                bind(CatalogPresenter.InitParams::class.java).toInstance(
                    CatalogPresenter.InitParams(companyId, catalogId)
                )
            }
        }

        scope.installModules(module)

        val presenter = scope.getInstance(CatalogPresenter::class.java)

        Toothpick.closeScope(screenScope)

        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects productConfig and mainScreenConfig from the activity scope. CatalogAdapter reads
        // productConfig when it is first created.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The configured default title is set first and is replaced only by a non-empty
        // catalogName.
        appBar.setTitle(requireContext().getConfigString("page_catalog"))

        catalogName?.also {
            if (it.isNotEmpty())
                appBar.setTitle(it)
        }

        // A root screen gets a menu icon only when the drawer is enabled, and otherwise no
        // navigation icon is set here. A nested screen always gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") {
                    presenter.onMenuClick()
                }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }

        with(recyclerView) {

            layoutManager = LinearLayoutManager(requireContext())

            adapter = this@CatalogFragment.adapter

            setHasFixedSize(true)

            val decor = DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL
            )

            // The thin divider is applied only if the drawable resolves; otherwise
            // DividerItemDecoration keeps its default divider.
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.div_simple_thin
            )?.also {
                decor.setDrawable(it)
            }

            addItemDecoration(decor)
        }

        basketPopupCart.setOnClickListener {
            presenter.onInCartClick()
        }

        basketPopupCart.background =
            ButtonRoundedAccent(
                requireContext(),
                requireContext().getAccentColor()
            )

        swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        // Tints the loading spinner with the accent color so it matches the popup button.
        progressBar.indeterminateDrawable.setColorFilter(
            requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showItems(items: List<CatalogItem>) {
        adapter.setData(items)
    }

    /**
     * A null basket hides the popup and stops there. Otherwise the popup is shown only when the
     * basket has products, but its labels are filled in either way.
     */
    override fun showBasket(basket: Basket?) {

        if (basket == null) {
            basketPopup.visible(false)
            return
        }

        val needShow = basket.products.isNotEmpty()

        basketPopup.visible(needShow)

        // For example, three products give the goods label followed by ": 3".
        basketPopupAmount.text =
            "${requireContext().getConfigString("label_goods")}: ${basket.products.size}"

        basketPopupCost.text =
            "${
                requireContext().getConfigString("label_chat_cell_order_total")
            }: ${basket.totalDiscount.toPriceString()}"

        basketPopupCart.text = requireContext().getConfigString("label_to_busket")

        if (basket.problem != "") {
            basketPopupProblem.visible(true)
            basketPopupProblem.text = basket.problem
        } else basketPopupProblem.visible(false)

        if (basket.problem == null) basketPopupProblem.visible(false)

        // Evaluated on first pre-draw, once the popup has been measured
        val padding by lazy {
            // For example, a popup measured at 100 px gives a list bottom padding of 135. An empty
            // basket gives 0, which removes any padding left from an earlier call.
            when {
                needShow -> (basketPopup.measuredHeight * 1.35F).toInt()
                else -> 0
            }
        }

        // Keeps the last list items visible above the basket popup
        basketPopup.apply {
            val viewTreeObserver = basketPopup.viewTreeObserver
            // The listener runs before the next draw, when the popup has its new measured height.
            // It applies the padding and then unregisters itself, so it runs once per showBasket
            // call.
            viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The safe call skips the padding if the list view is no longer available when
                    // the draw happens.
                    recyclerView?.apply {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            padding
                        )
                    }

                    // An observer captured earlier can stop being alive, and removing a listener
                    // from a dead observer throws IllegalStateException. In that case the popup's
                    // current observer is used instead.
                    if (viewTreeObserver.isAlive)
                        viewTreeObserver.removeOnPreDrawListener(this)
                    else
                        this@apply.viewTreeObserver
                            .removeOnPreDrawListener(this)

                    // Returning true lets the current draw pass go ahead without being cancelled.
                    return true
                }
            })
        }
    }

    override fun showRefreshProgress(progress: Boolean) {
        swipeRefreshLayout.isRefreshing = progress
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun setOrderAvailable(orderAvailable: Boolean) {
        adapter.setOrderAvailable(orderAvailable)
    }

    /**
     * Rows are held as a mutable list of Any and matched against the delegates added in init.
     * Every delegate sends its clicks to the presenter. The goods and service delegates are also
     * kept in fields so that setOrderAvailable can reach them.
     */
    inner class CatalogAdapter : ListDelegationAdapter<MutableList<Any>>() {

        private val catalogGoodsAdapterDelegate: CatalogGoodsAdapterDelegate
        private val catalogServiceAdapterDelegate: CatalogServiceAdapterDelegate

        init {
            // The list must exist before setData clears and refills it.
            items = mutableListOf()

            catalogGoodsAdapterDelegate =
                CatalogGoodsAdapterDelegate(
                    productConfig,
                    clickListener = {
                        presenter.onProductClick(it)
                    },
                    addClickListener = {
                        presenter.onAddProductClick(it)
                    },
                    removeClickListener = {
                        presenter.onRemoveProductClick(it)
                    }
                )

            catalogServiceAdapterDelegate =
                CatalogServiceAdapterDelegate(
                    productConfig,
                    onServiceClick = {
                        presenter.onProductClick(it)
                    },
                    onServiceMakeAppointmentClick = {
                        presenter.onMakeAppointmentClick(it)
                    }
                )

            delegatesManager.addDelegate(
                CatalogCategoryAdapterDelegate {
                    presenter.onCategoryClick(it)
                }
            )

            delegatesManager.addDelegate(catalogGoodsAdapterDelegate)
            delegatesManager.addDelegate(catalogServiceAdapterDelegate)
        }

        /**
         * Replaces the whole list and redraws every row, with no diffing.
         */
        fun setData(data: List<CatalogItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * One flag controls both adding goods to the cart and using services.
         */
        fun setOrderAvailable(orderAvailable: Boolean) {
            catalogGoodsAdapterDelegate.canUserAddProductToCart = orderAvailable
            catalogServiceAdapterDelegate.canUserUseService = orderAvailable
        }
    }
}
