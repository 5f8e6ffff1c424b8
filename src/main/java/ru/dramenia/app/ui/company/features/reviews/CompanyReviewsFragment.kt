/*
 * Shows a company's reviews as a paged, pull-to-refresh list under three tabs, with a rating
 * header at the top. The fragment is the passive view of CompanyReviewsPresenter. User actions are
 * forwarded to the presenter: back, create, tab change, refresh, retry, rating expand and
 * scrolling near the end. The presenter calls the show methods back to switch between full-screen
 * progress, empty, error and list states. The inner adapter owns one mutable list ordered as an
 * optional rating header, then reviews, then an optional progress footer, and each mutation keeps
 * that order.
 */
package ru.dramenia.app.ui.company.features.reviews

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_company_reviews.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanyRatingWrapper
import ru.dramenia.app.presentation.company.features.reviews.CompanyReviewsPresenter
import ru.dramenia.app.presentation.company.features.reviews.CompanyReviewsView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.CompanyRatingAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.list.review.CompanyReviewAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import toothpick.Toothpick

class CompanyReviewsFragment : BaseFragment(), CompanyReviewsView {

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        /**
         * Only the company id is stored in the arguments, so the presenter gets nothing else from
         * CompanyInitParams.
         */
        fun newInstance(startParams: CompanyInitParams) = CompanyReviewsFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_COMPANY_ID, startParams.companyId)
            }
        }
    }

    override val layoutRes: Int = R.layout.fragment_company_reviews
    private val adapter: ProfileReviewsAdapter by lazy { ProfileReviewsAdapter() }

    @InjectPresenter
    lateinit var presenter: CompanyReviewsPresenter

    /**
     * Falls back to 0L when the fragment was created without arguments.
     */
    private fun getCompanyId() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    @ProvidePresenter
    fun providePresenter(): CompanyReviewsPresenter {
        // Opens company_scope as a child of main_activity_scope and binds it to this fragment's
        // company id through CompanyModule before the presenter is resolved.
        val scope = Toothpick.openScopes("main_activity_scope", "company_scope")
        scope.installModules(CompanyModule(getCompanyId()))
        return scope.getInstance(CompanyReviewsPresenter::class.java).apply {
            // The company scope is closed right after the instance is obtained, so a later call
            // opens a new scope with that call's id instead of reusing the old module.
            Toothpick.closeScope("company_scope")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        appBar.title = requireContext().getConfigString("page_feed_list")
        appBar.setNavigationListener("mat/ic_arrow_back:000000") {
            presenter.onBackPressed()
        }
        appBar.addAction(AppBarAction(text = requireContext().getConfigString("button_create"))) {
            presenter.onAddReviewClick()
        }

        // The listener is registered before any tab exists, so adding the first tab, which
        // TabLayout selects automatically, already reports onTabSelected(0) to the presenter
        // during setup.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                presenter.onTabSelected(tab?.position ?: 0)
            }
        })

        tabLayout.setSelectedTabIndicatorColor(requireContext().getAccentColor())
        tabLayout.addTab(tabLayout.newTab().setText(requireContext().getConfigString("segment_reviews_first")))
        tabLayout.addTab(tabLayout.newTab().setText(requireContext().getConfigString("segment_reviews_second")))
        tabLayout.addTab(tabLayout.newTab().setText(requireContext().getConfigString("segment_reviews_third")))
        swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompanyReviewsFragment.adapter
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.div_simple)?.let {
                    setDrawable(it)
                }
            })
        }
        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        val drawable = progressBar.indeterminateDrawable
        drawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // Posted so the change waits for the current frame; the safe call skips it if the view has
        // been destroyed by the time the runnable runs.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = show
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        // The list container and the full-screen progress are mutually exclusive, and any running
        // pull-to-refresh spinner is stopped.
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun showPageProgress(show: Boolean) {
        // Deferred because this can be reached from loadNextPage inside onBindViewHolder, and
        // changing the adapter while RecyclerView is laying out is not allowed.
        recyclerView.post {
            adapter.showProgress(show)
        }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // Unlike the error state, the empty state has no retry button, and the app bar is expanded
        // so the placeholder is fully visible.
        emptyAction.visible(false)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
        appBarLayout.setExpanded(true)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(show)
        // The retry button is shown together with the error, with its listener set here.
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener { presenter.refresh() }
        emptyText.text = requireContext().getConfigString("error_data_load")
        appBarLayout.setExpanded(true)
    }

    override fun showReviews(show: Boolean, reviews: List<Review>) {
        recyclerView.visible(show)
        // The adapter is updated even when show is false, so hidden data is still replaced.
        adapter.setData(reviews)
    }

    override fun showRating(wrapper: CompanyRatingWrapper) {
        adapter.setRating(wrapper)
    }

    /**
     * Items are of mixed types: CompanyRatingWrapper, Review and ProgressItem, each rendered by
     * its own delegate.
     */
    private inner class ProfileReviewsAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = ArrayList()
            delegatesManager.addDelegate(CompanyReviewAdapterDelegate())
            delegatesManager.addDelegate(CompanyRatingAdapterDelegate { presenter.onRatingExpandClick() })
            delegatesManager.addDelegate(ProgressAdapterDelegate())
        }

        fun setData(data: List<Review>) {
            // Read before the clear, because removeAll also drops the progress footer. Example:
            // [rating, r1, r2, progress] with data [r3] becomes [rating, r3, progress]; without a
            // header it becomes [r3, progress].
            val isProgress = isProgress()
            // Keep only the rating header, then append the new reviews
            items.removeAll { it !is CompanyRatingWrapper }
            items.addAll(data)
            if (isProgress) {
                items.add(ProgressItem())
            }
            notifyDataSetChanged()
        }

        fun setRating(rating: CompanyRatingWrapper) {
            // With a header present, [oldRating, r1] becomes [newRating, r1]; otherwise [r1]
            // becomes [newRating, r1]. Only index 0 is checked, which this method keeps as the
            // header's place.
            if (containsRating()) {
                items[0] = rating
                notifyItemChanged(0)
            } else {
                items.add(0, rating)
                notifyItemInserted(0)
            }
        }

        fun showProgress(isVisible: Boolean) {
            val isProgress = isProgress()
            // The footer is added or removed only on a state change, so repeated calls with the
            // same value never stack footers; the full refresh still runs either way.
            if (isVisible && !isProgress) {
                items.add(ProgressItem())
            } else if (!isVisible && isProgress) {
                items.remove(items.last())
            }
            notifyDataSetChanged()
        }

        private fun isProgress(): Boolean {
            // An empty list has no footer; only the last position counts.
            return if (items.isNotEmpty() && items.last() is ProgressItem) true else false
        }

        private fun containsRating(): Boolean {
            return if (items.isNotEmpty() && items.first() is CompanyRatingWrapper) true else false
        }

        override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
                payloads: MutableList<Any>
        ) {
            // The payloads overload is the one RecyclerView calls for every bind, so the near-end
            // check runs on full and partial binds alike.
            super.onBindViewHolder(holder, position, payloads)
            // Request the next page when the list end comes close
            isOverCome(position, itemCount, Pages.Company.REVIEWS_PAGE_SIZE) { presenter.loadNextPage() }
        }
    }
}
