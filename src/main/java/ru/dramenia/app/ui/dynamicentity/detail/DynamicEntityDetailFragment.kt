/*
 * Shows the detail screen of one dynamic entity as a refreshable list of field groups. newInstance
 * stores a name and an entity link id in the arguments. providePresenter reads them back and hands
 * them to the presenter it builds. The presenter then drives the screen through showData and
 * showLoading. Back, edit, refresh and attachment clicks are all sent back to the presenter.
 */
package ru.dramenia.app.ui.dynamicentity.detail

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_dynamic_entity_detail.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailPresenter
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailStartParams
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailView
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.field.detail.DetailGroupFieldAdapterDelegate
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import toothpick.Toothpick
import toothpick.config.Module

class DynamicEntityDetailFragment : BaseFragment(), DynamicEntityDetailView {

  override val layoutRes = R.layout.fragment_dynamic_entity_detail

  /**
   * Null when there are no arguments or the key was never put.
   */
  private val name get() = arguments?.getString(ARG_NAME)

  /**
   * Falls back to 0 when arguments are null, and Bundle.getLong also yields 0 for a missing key.
   */
  private val entityLinkId get() = arguments?.getLong(ARG_ENTITY_LINK_ID) ?: 0L

  /**
   * Inner class instance, so its attachment callback can reach this fragment's presenter.
   */
  private val adapter by lazy {
    DynamicEntityEditingAdapter()
  }

  @InjectPresenter
  lateinit var presenter: DynamicEntityDetailPresenter

  @ProvidePresenter
  fun providePresenter(): DynamicEntityDetailPresenter {

    // Opens the detail scope as a child of the activity scope, so the presenter can also get the
    // activity's bindings.
    val scope = Toothpick.openScopes("main_activity_scope", "dynamic_entity_detail_scope")
    scope.installModules(object : Module() {
      init {
        // The arguments are read here, so newInstance must have set them before the presenter is
        // provided.
        bind(DynamicEntityDetailPresenter.InitParams::class.java).toInstance(
            DynamicEntityDetailPresenter.InitParams(
                this@DynamicEntityDetailFragment.name,
                this@DynamicEntityDetailFragment.entityLinkId
            ))
      }
    })
    val presenter = scope.getInstance(DynamicEntityDetailPresenter::class.java)
    // The scope is closed once the presenter exists, so a later call reopens it and installs the
    // module again with the current arguments.
    Toothpick.closeScope("dynamic_entity_detail_scope")

    return presenter
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
    appBar.addAction(AppBarAction("mat/ic_edit:mainColor")) { presenter.onEditClick() }

    swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapter
    val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
    val horizontalDivider = ContextCompat.getDrawable(recyclerView.context, R.drawable.div_simple_thin)
    // When the drawable cannot be loaded, the decoration keeps its default divider.
    if (horizontalDivider != null) dividerItemDecoration.setDrawable(horizontalDivider)
    recyclerView.addItemDecoration(dividerItemDecoration)
  }

  override fun onBackPressed() {
    presenter.onBackPressed()
  }

  override fun showData(data: DynamicEntityDetailViewData) {
    appBar.title = data.title
    adapter.setData(data.items)
  }

  override fun showLoading(progress: Boolean) {
    swipeRefreshLayout.isRefreshing = progress
  }

  private inner class DynamicEntityEditingAdapter : ListDelegationAdapter<MutableList<Any>>() {

    init {
      // setData calls clear on items, so the list must exist before the first call.
      items = mutableListOf()
      delegatesManager.addDelegate(DetailGroupFieldAdapterDelegate(
          { presenter.onAttachmentClick(it) }
      ))
    }

    /**
     * Copies the given items into the adapter's own list and rebinds all rows. Later changes to
     * the caller's list do not reach the screen until it is passed here again.
     */
    fun setData(data: List<Any>) {
      items.clear()
      items.addAll(data)
      notifyDataSetChanged()
    }
  }

  companion object {

    private const val ARG_NAME = "arg_name"

    private const val ARG_ENTITY_LINK_ID = "arg_entity_link_id"

    /**
     * The values go into arguments rather than fields, so they survive recreation of the fragment.
     */
    fun newInstance(startParams: DynamicEntityDetailStartParams) = DynamicEntityDetailFragment().apply {
      arguments = Bundle().apply {
        putString(ARG_NAME, startParams.name)
        putLong(ARG_ENTITY_LINK_ID, startParams.entityLinkId)
      }
    }
  }
}
