/*
 * Search screen that takes optional start values through fragment arguments and builds its
 * SearchPresenter in Toothpick scopes from them. It wires the app bar, search bar, result list,
 * empty and error states and the basket popup to the presenter as the SearchView. newInstance must
 * create the fragment so that the argument getters find their keys. onCreate injects the config
 * before onActivityCreated reads it. The presenter then drives the screen through the show*
 * callbacks.
 */
package ru.dramenia.app.ui.search

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_search.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.hideKeyboardOnUserScroll
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.search.SearchInitParams
import ru.dramenia.app.presentation.search.SearchPresenter
import ru.dramenia.app.presentation.search.SearchView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.search.SearchResultAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.shape.ButtonRoundedAccent

import toothpick.Toothpick
import toothpick.config.Module

class SearchFragment : BaseFragment(), SearchView {

  companion object {

    private const val ARG_COMPANY_ID = "arg_company_id"
    private const val TITLE = "title"
    private const val PRESEARCH = "preSearch"
    private const val ARG_ROOT_SCREEN = "arg_root_screen"

    fun newInstance(startParams: SearchInitParams): SearchFragment {
      val fragment = SearchFragment()

      val args = Bundle()
      // Null start values are left out of the bundle, while the root-screen flag is always stored.
      startParams.companyId?.let { args.putLong(ARG_COMPANY_ID, it) }
      startParams.title?.let { args.putString(TITLE, it) }
      startParams.preSearch?.let { args.putString(PRESEARCH, it) }
      args.putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
      fragment.arguments = args
      return fragment
    }
  }

  override val layoutRes: Int = R.layout.fragment_search

  private val adapter: SearchAdapter by lazy { SearchAdapter() }

  @Inject
  lateinit var mainScreenConfig: MainScreenConfig

  /**
   * Bundle.getLong returns 0 for a missing key, so an absent company id reads as 0L here, and as
   * null only when there are no arguments at all.
   */
  private fun getCompanyId(): Long? = arguments?.getLong(ARG_COMPANY_ID)
  private fun getTitle(): String? = arguments?.getString(TITLE)
  private fun getPreSearch(): String? = arguments?.getString(PRESEARCH)
  private fun isRootScreen(): Boolean = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

  @InjectPresenter
  lateinit var presenter: SearchPresenter

  @ProvidePresenter
  fun providePresenter(): SearchPresenter {
    // The company scope is opened for this one lookup and closed after the presenter is built, so
    // the instance must be obtained before closeScope.
    val scope = Toothpick.openScopes("main_activity_scope", "company_scope")
    scope.installModules(object : Module() {
      init {
        getCompanyId().let {
          bind(SearchInitParams::class.java)
            .toInstance(
              SearchInitParams(
                companyId = if (it == null || it != 0L) getCompanyId() else null,
                preSearch = getPreSearch()
              )
            )
        }

      }
    })
    val presenter = scope.getInstance(SearchPresenter::class.java)
    Toothpick.closeScope("company_scope")
    return presenter
  }

    override fun onCreate(savedInstanceState: Bundle?) {

      // Injection runs before super.onCreate, so mainScreenConfig is set before any later
      // lifecycle callback reads it.
      Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
      super.onCreate(savedInstanceState)

  }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
        // Default title from config, which is replaced below when a title argument is present.
        appBar.setTitle(requireContext().getConfigString("page_company_search"))
    if(isRootScreen()) {
      // A root screen shows the menu icon only when the drawer is enabled and otherwise has no
      // navigation icon.
      if(mainScreenConfig.isDrawerEnabled) {
        appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
      }
    } else {
      appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
    }

    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    recyclerView.adapter = adapter
    recyclerView.setHasFixedSize(true)
    val itemDecorator =
      DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(requireContext(), R.drawable.div_simple)?.let { itemDecorator.setDrawable(it) }
    recyclerView.addItemDecoration(itemDecorator)
    recyclerView.hideKeyboardOnUserScroll(searchBar.findViewById<TextInputEditText>(R.id.searchInput))

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // Without a title the screen is a free search: typing goes to the presenter and the input
        // takes focus. With a title the bar is hidden and the title is shown instead.
        if(getTitle().isNullOrEmpty()) {
            searchBar.setValueChangeListener { presenter.onSearchType(it) }
            searchBar.findViewById<TextInputEditText>(R.id.searchInput).hint =
                requireContext().getConfigString("placeholder_search_bar")
            searchBar.findViewById<TextInputEditText>(R.id.searchInput).requestFocus()
        } else {
            searchBar.visible(false)
            appBar.setTitle(getTitle())
        }

    emptyAction.background =
      ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

    progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)

    // Called last, after the list, the refresh control and the empty views are wired.
    presenter.loadBaskets()
  }

  override fun onBackPressed() {
    presenter.onBackPressed()
  }

  override fun showPopupWindow(show: Boolean) {
    basketPopup.visible(show)

    // Extra bottom space so the list is not covered by the basket popup
    val padding: Int by lazy {
      if (show) (basketPopup.measuredHeight * 1.35f).toInt() else 0
    }

    val viewTreeObserver = basketPopup.viewTreeObserver
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        recyclerView?.setPadding(
          recyclerView.paddingLeft,
          recyclerView.paddingTop,
          recyclerView.paddingRight,
          padding
        )
        // The listener runs once. A dead observer cannot remove it, so the view's current observer
        // is asked instead.
        if (viewTreeObserver.isAlive)
          viewTreeObserver.removeOnPreDrawListener(this)
        else basketPopup.viewTreeObserver.removeOnPreDrawListener(this)
        return true
      }
    })

    // These listeners and styles are applied again on every call, whether the popup is being shown
    // or hidden.
    basketPopupBigCart.setOnClickListener { presenter.onInCartClick() }
    basketPopupBigCart.text = requireContext().getConfigString("label_to_busket")
    basketPopupBigCart.background =
      ButtonRoundedAccent(requireContext(), requireContext().getAccentColor())
  }

  override fun showRefreshProgress(show: Boolean) {
    // Posted so the change applies on the next UI pass; the ?. skips the update if the view is
    // gone by then.
    swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = show }
  }

  override fun showEmptyProgress(show: Boolean) {
    progressLayout.visible(show)

    // The full-screen progress replaces the list area, and any pull-to-refresh spinner is cleared.
    swipeRefreshLayout.visible(!show)
    swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = false }
  }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // The plain empty state has no action, unlike showEmptyError, which shows a retry button
        // that calls refresh.
        emptyAction.visible(false)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

  override fun showEmptyError(show: Boolean, message: String?) {
    emptyLayout.visible(show)
    emptyAction.visible(true)
    emptyAction.text = requireContext().getConfigString("label_retry")
    emptyAction.setOnClickListener { presenter.refresh() }
    emptyText.text = requireContext().getConfigString("error_data_load")
  }

  override fun showResults(show: Boolean, results: List<SearchResult>) {
    recyclerView.visible(show)
    // The adapter data is replaced even when the list is hidden.
    adapter.setData(results)
  }

  inner class SearchAdapter : ListDelegationAdapter<MutableList<Any>>() {

    init {
      // Starts with an empty mutable list, so setData can clear it before the first load.
      items = mutableListOf()
      // One delegate renders every SearchResult and sends company, category, product and
      // add-product clicks to the presenter.
      delegatesManager.addDelegate(
        SearchResultAdapterDelegate(
          itemClickListener = { company -> presenter.onCompanyClick(company) },
          categoryClickListener = { company, category ->
            presenter.onCategoryClick(
              company,
              category
            )
          },
          productClickListener = { company, product ->
            presenter.onProductClick(
              company,
              product
            )
          },
          addProductClickListener = { company, product ->
            presenter.onAddProductClick(
              company,
              product
            )
          }
        )
      )
    }

    fun setData(localities: List<SearchResult>) {
      // Replaces the whole list and redraws it all, with no per-item diffing.
      items.clear()
      items.addAll(localities)
      notifyDataSetChanged()
    }
  }
}
