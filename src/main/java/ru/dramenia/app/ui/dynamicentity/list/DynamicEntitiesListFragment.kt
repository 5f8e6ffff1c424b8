/*
 * Shows a screen that lists dynamic entities and entity types in a RecyclerView, backed by a Moxy
 * presenter that is built through a temporary Toothpick child scope. Start parameters travel in
 * the fragment's arguments Bundle: newInstance writes them and the private getter properties read
 * them back. The presenter drives the screen through the view callbacks for progress, empty, error
 * and list states. User actions such as navigation, add, pull-to-refresh, item clicks and deletion
 * (after a confirmation dialog) are sent back to the presenter.
 */
package ru.dramenia.app.ui.dynamicentity.list

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dynamic_entities_list.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListPresenter
import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListStartParams
import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityAdapterDelegate
import ru.dramenia.app.ui.global.list.dynamicentity.DynamicEntityTypeAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction

import toothpick.Toothpick
import toothpick.config.Module

class DynamicEntitiesListFragment : BaseFragment(), DynamicEntitiesListView {

    override val layoutRes: Int = R.layout.fragment_dynamic_entities_list

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_KEY = "arg_key"
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        fun newInstance(startParams: DynamicEntitiesListStartParams): DynamicEntitiesListFragment {
            return DynamicEntitiesListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, startParams.title)
                    putString(ARG_KEY, startParams.key)
                    // The company id is written only when present, so a null id leaves the key
                    // absent rather than storing a value.
                    startParams.companyId?.let { putLong(ARG_COMPANY_ID, it) }
                    putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
                }
            }
        }
    }

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: DynamicEntitiesListPresenter

    private val title: String?
        get() = arguments?.getString(ARG_TITLE)

    private val key: String?
        get() = arguments?.getString(ARG_KEY)

    /**
     * Bundle.getLong returns 0 for an absent key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val companyId: Long?
        get() = arguments?.getLong(ARG_COMPANY_ID)

    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mainScreenConfig is already set by the time the
        // base class's onCreate executes.
        Toothpick.inject(
            this,
            Toothpick.openScopes("main_activity_scope")
        )
        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): DynamicEntitiesListPresenter {
        // Opens a child scope under the activity scope and binds this screen's InitParams there,
        // so the presenter receives the key and company id from this fragment's arguments.
        val scope = Toothpick.openScopes("main_activity_scope", "dynamic_entities_scope").apply {
            installModules(object : Module() {
                init {
                    bind(DynamicEntitiesListPresenter.InitParams::class.java).toInstance(
                        DynamicEntitiesListPresenter.InitParams(
                            key = key,
                            // a missing company id is read back from the arguments as 0
                            companyId = companyId?.takeIf { it != 0L }
                        )
                    )
                }
            })
        }
        val presenter = scope.getInstance(DynamicEntitiesListPresenter::class.java)
        // The child scope is closed as soon as the presenter is obtained, so a later call opens a
        // fresh scope and installs a new InitParams binding instead of reusing the old one.
        Toothpick.closeScope("dynamic_entities_scope")
        return presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.appBar.setTitle(title)

        // A root screen shows the menu icon only when the drawer is enabled and otherwise gets no
        // navigation icon; a non-root screen always gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                view!!.appBar.setNavigationListener("mat/ic_menu:000000") {
                    presenter.onMenuClick()
                }
            }
        } else {
            view!!.appBar.setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }

        view!!.appBar.addAction(
            AppBarAction(
                text = requireContext().getConfigString("button_add")
            )
        ) {
            presenter.onAddClick()
        }

        view!!.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        view!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view!!.recyclerView.adapter = adapter
        // Item change animations are turned off on the next line, so rows updated through setData
        // do not cross-fade.
        view!!.recyclerView.setHasFixedSize(true)

        (view!!.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The custom divider drawable is applied only if the resource resolves; otherwise the
        // decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let { drawable ->
            dividerItemDecoration.setDrawable(drawable)
        }
        view!!.recyclerView.addItemDecoration(dividerItemDecoration)

        view!!.emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        view!!.progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // Posting defers the change until the layout has run, and view? inside the runnable skips
        // it if the view is gone by then.
        view!!.swipeRefreshLayout.post { view?.swipeRefreshLayout?.isRefreshing = show }
    }

    /**
     * The full-screen progress replaces the list container, and any pull-to-refresh spinner still
     * showing is cleared.
     */
    override fun showEmptyProgress(show: Boolean) {
        view!!.progressLayout.visible(show)
        view!!.swipeRefreshLayout.visible(!show)
        view!!.swipeRefreshLayout.post { view?.swipeRefreshLayout?.isRefreshing = false }
    }

    override fun showEmptyView(show: Boolean) {
        view!!.emptyLayout.visible(show)
        // The action button stays hidden in the empty state; only the image and text are shown.
        view!!.emptyAction.visible(false)
        view!!.emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)
        view!!.emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        // The error state reuses the empty layout and image and differs only in its text.
        view!!.emptyLayout.visible(show)
        view!!.emptyAction.visible(false)
        view!!.emptyAction.setOnClickListener {
            presenter.refresh()
        }
        view!!.emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)
        view!!.emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showEntities(show: Boolean, entities: List<Any>) {
        // The adapter's data is replaced even when show is false, so hiding the list also loads
        // whatever list is passed in.
        view!!.recyclerView.visible(show)
        adapter.setData(entities)
    }

    override fun showLoading(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Returns silently when the fragment is not attached to a context. Confirming passes the
     * entity to the presenter, and cancelling only dismisses the dialog.
     */
    private fun showEntityDeletingConfirmation(dynamicEntity: DynamicEntity) {
        val context = context ?: return
        val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogMaterialTheme)
            .setMessage(context.getConfigString("label_dynamic_entity_remove_title"))
            .setPositiveButton(context.getConfigString("label_yes")) { _, _ ->
                presenter.onDynamicEntityDeleteClick(dynamicEntity)
            }
            .setNegativeButton(context.getConfigString("button_search_bar_cancel")) { _, _ -> }
            .create()
        // The button colours are set after create() and before show().
        dialog.setMaterialDialogActionColor(
            positiveColor = context.getAccentColor(),
            negativeColor = context.getAccentColor(),
            accentColor = context.getAccentColor()
        )
        dialog.show()
    }

    /**
     * The adapter is created lazily on first use in onActivityCreated. It is an inner class, so it
     * holds this fragment and its presenter, and it lives as long as the fragment, not the view.
     */
    private val adapter: DynamicEntitiesListAdapter by lazy {
        DynamicEntitiesListAdapter()
    }

    /**
     * The items list holds values of mixed types. Each item is rendered by whichever registered
     * delegate accepts it, so the list can mix entity types with entities.
     */
    private inner class DynamicEntitiesListAdapter : ListDelegationAdapter<MutableList<Any>>() {

        private val dynamicEntityTypeAdapterDelegate: DynamicEntityTypeAdapterDelegate =
            DynamicEntityTypeAdapterDelegate(
                onDynamicEntityTypeClick = {
                    presenter.onDynamicEntityTypeClick(it)
                }
            )

        private val dynamicEntityAdapterDelegate: DynamicEntityAdapterDelegate =
            DynamicEntityAdapterDelegate(
                onDynamicEntityClick = {
                    presenter.onDynamicEntityClick(it)
                },
                onDynamicEntityDeleteClick = {
                    showEntityDeletingConfirmation(it)
                }
            )

        init {
            // Starts with an empty mutable list so setData can clear and refill it in place.
            items = mutableListOf()
            delegatesManager.addDelegate(dynamicEntityTypeAdapterDelegate)
            delegatesManager.addDelegate(dynamicEntityAdapterDelegate)
        }

        fun getDynamicEntityAdapterDelegate(): DynamicEntityAdapterDelegate = dynamicEntityAdapterDelegate

        /**
         * Copies the given list into the adapter's own list and redraws every row; there is no
         * per-item diff. For example, passing a list of 3 items after one of 5 leaves exactly 3
         * items.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
