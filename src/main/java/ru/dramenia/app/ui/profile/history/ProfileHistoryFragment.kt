/*
 * Shows a paged, pull-to-refresh list of the user's history events and acts as the view for a
 * ProfileHistoryPresenter taken from the main activity Toothpick scope. The presenter drives the
 * screen through the show* commands, which switch between full-screen progress, the empty or error
 * placeholder and the list. The inner adapter holds the events plus an optional trailing
 * ProgressItem footer. Binding a row near the end of the list asks the presenter for the next
 * page.
 */
package ru.dramenia.app.ui.profile.history

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_profile_history.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.profile.history.ProfileHistoryPresenter
import ru.dramenia.app.presentation.profile.history.ProfileHistoryView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.event.HistoryEventAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import toothpick.Toothpick

class ProfileHistoryFragment : BaseFragment(), ProfileHistoryView {

  @InjectPresenter
  lateinit var presenter: ProfileHistoryPresenter


  /**
   * Moxy calls this through the generated presenters binder when it first needs a presenter, so
   * the instance comes from the shared scope rather than being constructed here.
   */
  @ProvidePresenter
  fun providePresenter(): ProfileHistoryPresenter =
      Toothpick.openScope("main_activity_scope").getInstance(ProfileHistoryPresenter::class.java)


  override val layoutRes = R.layout.fragment_profile_history
  /**
   * The adapter is an inner class so it can reach presenter, and lazy so it is built on first use
   * in onActivityCreated.
   */
  private val adapter by lazy { ProfileHistoryAdapter() }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // base screen
    appBar.setTitle(requireContext().getConfigString("label_profile_history"))
    appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
    // data
    swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    recyclerView.adapter = adapter
    recyclerView.setHasFixedSize(true)
    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let { itemDecoration.setDrawable(it) }
    recyclerView.addItemDecoration(itemDecoration)
    // error
    emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
    // progress icons
    progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
  }

  override fun onBackPressed() {
    presenter.onBackPressed()
  }

  override fun showRefreshProgress(show: Boolean) {
    // Posting defers the change to the view's queue, and the null check skips it if the view has
    // been destroyed by then.
    swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = show }
  }

  /**
   * Full-screen progress replaces the whole list container and cancels any pull-to-refresh
   * spinner, so the two indicators never show together.
   */
  override fun showEmptyProgress(show: Boolean) {
    progressLayout.visible(show)
    swipeRefreshLayout.visible(show.not())
    swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = false }
  }

  override fun showPageProgress(show: Boolean) {
    // The adapter change is posted because loadNextPage is called from onBindViewHolder, and
    // RecyclerView does not allow notifying the adapter while it is binding.
    recyclerView.post {
      adapter.showProgress(show)
    }
  }

  override fun showEmptyView(show: Boolean) {
    emptyLayout.visible(show)
    emptyAction.visible(false)
    emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
  }

  override fun showEmptyError(show: Boolean, message: String?) {
    emptyLayout.visible(show)
    emptyAction.visible(false)
    emptyAction.setOnClickListener { presenter.refresh() }
    emptyText.text = requireContext().getConfigString("error_data_load")
  }

  /**
   * Replacing the data keeps an active progress footer, so a page load that is still running stays
   * visible.
   */
  override fun showEvents(show: Boolean, events: List<HistoryEvent>) {
    recyclerView.visible(show)
    adapter.setData(events)
  }


  /**
   * Items mix HistoryEvent and ProgressItem, and the delegates manager picks the row type from
   * each item's class.
   */
  inner class ProfileHistoryAdapter : ListDelegationAdapter<MutableList<Any>>() {

    init {
      items = mutableListOf<Any>()
      delegatesManager.addDelegate(HistoryEventAdapterDelegate())
      delegatesManager.addDelegate(ProgressAdapterDelegate())
    }


    /**
     * For example, 20 events shown with a footer, then setData with 40 events, gives 41 items with
     * the footer last.
     */
    fun setData(events: List<HistoryEvent>) {
      val isProgress = this.isProgress()
      items.clear()
      items.addAll(events)
      if (isProgress) {
        items.add(ProgressItem())
      }
      notifyDataSetChanged()
    }

    /**
     * The footer is added or removed only when its state actually changes, so repeated calls never
     * stack a second footer or remove a real event.
     */
    fun showProgress(visible: Boolean) {
      val isProgress = this.isProgress()
      if (visible && !isProgress) {
        items?.add(ProgressItem())
      } else if (!visible && isProgress) {
        items?.remove(items.last())
      }
      notifyDataSetChanged()
    }

    /**
     * The footer counts as shown only if it is the last item, so an empty list reports false.
     */
    private fun isProgress(): Boolean {
      if (items.isNullOrEmpty().not()) {
        if (items.last() is ProgressItem) return true
      }
      return false
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
      super.onBindViewHolder(holder, position, payloads)
      // This runs on every bind: isOverCome gets the position, the item count (footer included)
      // and the history page size, and decides when loadNextPage fires.
      position.isOverCome(itemCount, Pages.User.HISTORY_PAGE_SIZE) { presenter.loadNextPage() }
    }
  }

}
