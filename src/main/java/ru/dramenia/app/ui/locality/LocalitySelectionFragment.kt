/*
 * Shows a searchable list of localities and acts as the passive view for
 * LocalitySelectionPresenter. The presenter comes from the Toothpick scope "main_activity_scope"
 * and is assigned to the presenter field by Moxy. User actions such as back, pull-to-refresh,
 * typing, retry and tapping a locality are forwarded to the presenter, which calls the show*
 * methods to switch between loading, empty, error and list states. A location permission request
 * runs through grantPermissionWithPermissionCheck and ends in grantPermission, which notifies the
 * presenter.
 */
package ru.dramenia.app.ui.locality

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_locality_selection.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.hideKeyboardOnUserScroll
import ru.dramenia.app.extension.showKeyboard
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.locality.LocalitySelectionPresenter
import ru.dramenia.app.presentation.locality.LocalitySelectionView
import ru.dramenia.app.presentation.locality.LocalityWrapper
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.locality.LocalityAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick

class LocalitySelectionFragment : BaseFragment(), LocalitySelectionView {
    @InjectPresenter
    lateinit var presenter: LocalitySelectionPresenter

    override val layoutRes = R.layout.fragment_locality_selection

    /**
     * Created on first access in onActivityCreated. As an inner class it reaches the fragment's
     * presenter, so item taps work only once Moxy has injected the presenter.
     */
    private val adapter: LocalitiesAdapter by lazy { LocalitiesAdapter() }

    /**
     * Moxy calls this through the binder's providePresenter when it needs a new presenter
     * instance.
     */
    @ProvidePresenter
    fun providePresenter(): LocalitySelectionPresenter = Toothpick
            .openScope("main_activity_scope")
            .getInstance(LocalitySelectionPresenter::class.java)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.title = requireContext().getConfigString("page_city_select")
        appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Adapter updates are declared not to change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable lookup returns null, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let { drawable -> dividerItemDecoration.setDrawable(drawable) }
        recyclerView.addItemDecoration(dividerItemDecoration)
        // A user scroll hides the keyboard that is attached to the search input.
        recyclerView.hideKeyboardOnUserScroll(searchBar.findViewById<TextInputEditText>(R.id.searchInput))

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        searchBar.setValueChangeListener { presenter.onSearchType(it) }
        searchBar.findViewById<TextInputEditText>(R.id.searchInput).hint = requireContext().getConfigString("placeholder_search_bar")

        // Focus is requested before the keyboard is shown, so the keyboard opens for the search
        // input and typing can start right away.
        searchBar.findViewById<TextInputEditText>(R.id.searchInput).requestFocus()
        searchBar.findViewById<TextInputEditText>(R.id.searchInput).showKeyboard()

        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView, while the search bar view still exists.
        searchBar.release()

        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // Posting defers the change to the view's message queue. The ?. skips the update if the
        // synthetic view lookup returns null by the time the runnable runs.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = show
        }
    }

    /**
     * The full-screen progress and the list container swap places, and any pull-to-refresh spinner
     * is also stopped.
     */
    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)

        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // The empty and error states share emptyLayout and emptyText. Only the error state shows
        // the retry button.
        emptyAction.visible(false)
        emptyText.setText(requireContext().getConfigString("placeholder_globalsearch_empty_title"))
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(true)
        emptyAction.setText(requireContext().getConfigString("label_retry"))
        // Retry triggers the same presenter refresh as pull-to-refresh.
        emptyAction.setOnClickListener { presenter.refresh() }
        emptyText.setText(requireContext().getConfigString("error_data_load"))
    }

    /**
     * The adapter data is replaced even when show is false.
     */
    override fun showLocalities(show: Boolean, localities: List<LocalityWrapper>) {
        recyclerView.visible(show)

        adapter.setData(localities)
    }

    override fun requestPermission() {
        // The permission helper is an extension function declared in the permissions dispatcher
        // file.
        grantPermissionWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the dispatcher helper, which acts only on its own request code.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun grantPermission() {
        presenter.onPermissionGranted()
    }

    /**
     * Items are typed as Any so that each one is routed to whichever registered delegate accepts
     * it. A locality tap is passed to the presenter.
     */
    private inner class LocalitiesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(LocalityAdapterDelegate { locality -> presenter.onLocalitySelected(locality) })
            delegatesManager.addDelegate(ProgressAdapterDelegate())
        }

        /**
         * The whole list is replaced, and every row is rebound without diffing.
         */
        fun setData(localities: List<LocalityWrapper>) {
            items.clear()
            items.addAll(localities)

            notifyDataSetChanged()
        }
    }
}
