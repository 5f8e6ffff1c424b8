/*
 * Shows one company's history events as a paged list, with pull-to-refresh, a full-screen
 * first-load progress, and empty and error placeholders. The company id and root-screen flag are
 * read from the fragment arguments. The id is used to build the presenter in its own scope, and
 * the presenter then drives the screen through the CompanyHistoryView callbacks. Events go into an
 * inner adapter that may keep one progress row at the end, and binding rows near the end of the
 * list asks the presenter for the next page.
 */
package ru.dramenia.app.ui.company.features.history

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_company_history.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.features.history.CompanyHistoryPresenter
import ru.dramenia.app.presentation.company.features.history.CompanyHistoryView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.event.HistoryEventAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick

class CompanyHistoryFragment : BaseFragment(), CompanyHistoryView {
    companion object {

        private const val ARG_COMPANY_ID = "arg_company_id"

        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * The values go into the arguments Bundle, so they survive fragment recreation and are
         * read back by the companyId and isRootScreen getters.
         */
        fun newInstance(startParams: CompanyInitParams) = CompanyHistoryFragment().apply {
            arguments = bundleOf(
                ARG_COMPANY_ID to startParams.companyId,
                ARG_ROOT_SCREEN to startParams.isRootScreen
            )
        }
    }

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    override val layoutRes: Int = R.layout.fragment_company_history

    @InjectPresenter
    lateinit var presenter: CompanyHistoryPresenter

    private val adapter: CompanyHistoryAdapter by lazy {
        CompanyHistoryAdapter()
    }

    /**
     * Without arguments the id falls back to 0, and getLong also returns 0 for a missing key.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0

    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    @ProvidePresenter
    fun providePresenter(): CompanyHistoryPresenter {
        // Opens company_scope as a child of main_activity_scope and binds CompanyModule to this
        // fragment's id before resolving the presenter.
        val scope = Toothpick.openScopes("main_activity_scope", "company_scope")
        scope.installModules(CompanyModule(companyId))
        val presenter = scope.getInstance(CompanyHistoryPresenter::class.java)
        // Closing company_scope means the next openScopes call builds a new scope with a module
        // for that fragment's id; the presenter here already holds its resolved dependencies.
        Toothpick.closeScope("company_scope")
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills mainScreenConfig from main_activity_scope before super.onCreate runs.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.setTitle(requireContext().getConfigString("label_profile_history"))

        // On a root screen, the menu icon appears only when the drawer is enabled, and otherwise
        // no navigation icon is set; a pushed screen gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompanyHistoryFragment.adapter
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val itemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)
                ?.let { itemDecoration.setDrawable(it) }
            addItemDecoration(itemDecoration)
        }

        emptyAction.background =
            ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        progressBar.indeterminateDrawable.setColorFilter(
            requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // The change is posted so it runs after the current frame; the safe call skips it if the
        // view lookup returns null by then.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = show
        }
    }

    /**
     * The full-screen progress takes the place of the list container and clears any
     * pull-to-refresh spinner that is still showing.
     */
    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun showPageProgress(show: Boolean) {
        // Posting keeps the item change out of an ongoing bind pass, because onBindViewHolder is
        // what triggers loadNextPage.
        recyclerView.post {
            adapter.showProgress(show)
        }
    }

    /**
     * A plain empty state hides the retry button.
     */
    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        emptyAction.visible(false)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    /**
     * An error state shows a retry button that reloads through presenter.refresh.
     */
    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(true)
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener { presenter.refresh() }
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showEvents(show: Boolean, events: List<HistoryEvent>) {
        recyclerView.visible(show)
        adapter.setData(events)
    }

    /**
     * Items are HistoryEvent entries followed by at most one ProgressItem, and each type is drawn
     * by its own delegate.
     */
    inner class CompanyHistoryAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.run {
                addDelegate(HistoryEventAdapterDelegate())
                addDelegate(ProgressAdapterDelegate())
            }
        }

        /**
         * A trailing progress row is kept across reloads; for example, 20 events plus progress,
         * then setData with 25 events, gives 25 events plus progress, 26 items in all.
         */
        fun setData(events: List<HistoryEvent>) {
            val progress = isProgress()
            items.clear()
            items.addAll(events)

            if (progress) {
                items.add(ProgressItem())
            }
            notifyDataSetChanged()
        }

        /**
         * Items change only when the requested state differs from the current one, so repeated
         * calls never stack progress rows.
         */
        fun showProgress(isVisible: Boolean) {
            val progress = isProgress()

            if (isVisible && !progress) {
                items.add(ProgressItem())
            } else if (!isVisible && progress) {
                items.remove(items.last())
            }

            notifyDataSetChanged()
        }

        /**
         * Only the last item is checked, since a progress row is only ever appended at the end.
         */
        private fun isProgress(): Boolean {
            return items.isNotEmpty() && items.last() is ProgressItem
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            // Request the next page once the bound position nears the end of the list
            position.isOverCome(itemCount, Pages.Company.HISTORY_PAGE_SIZE) {
                presenter.loadNextPage()
            }
        }
    }
}
