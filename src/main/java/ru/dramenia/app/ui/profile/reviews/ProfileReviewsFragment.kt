/*
 * Shows the signed-in user's reviews as a paged list with a company rating header on top, three
 * tabs, pull-to-refresh and full-screen progress, empty and error states. The presenter, built
 * through Toothpick with an optional company id, drives every state through the ProfileReviewsView
 * callbacks. Tab selection, refresh, the rating row's expand click and binding near the list end
 * all flow back to the presenter. The inner adapter keeps one list in which an optional rating
 * sits at index 0, reviews come next and an optional ProgressItem sits last. Its methods rebuild
 * that list around those two ends.
 */
package ru.dramenia.app.ui.profile.reviews

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile_reviews.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.CompanyRatingWrapper
import ru.dramenia.app.presentation.profile.reviews.ProfileReviewsPresenter
import ru.dramenia.app.presentation.profile.reviews.ProfileReviewsStartParams
import ru.dramenia.app.presentation.profile.reviews.ProfileReviewsView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.CompanyRatingAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.list.review.ProfileReviewAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick
import toothpick.config.Module

class ProfileReviewsFragment : BaseFragment(), ProfileReviewsView {

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * The company id is written only when present, so a missing id reads back as 0 through
         * companyId.
         */
        fun newInstance(startParams: ProfileReviewsStartParams): ProfileReviewsFragment {
            val fragment = ProfileReviewsFragment()
            val args = Bundle()
            startParams.companyId?.let { args.putLong(ARG_COMPANY_ID, it) }
            args.putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter lateinit var presenter: ProfileReviewsPresenter

    override val layoutRes: Int = R.layout.fragment_profile_reviews

    private val adapter: ProfileReviewsAdapter by lazy { ProfileReviewsAdapter() }


    @ProvidePresenter
    fun providePresenter(): ProfileReviewsPresenter {
        // The module must be installed before getInstance so that the presenter receives
        // InitParams. The child scope is closed right after creation, while main_activity_scope
        // stays open for onCreate's injection.
        val scope = Toothpick.openScopes("main_activity_scope", "profile_review_scope")
        scope.installModules(object : Module() { init {
            // An id of 0 means no argument was given and becomes null for the presenter.
            val params = ProfileReviewsPresenter.InitParams(if (companyId == 0L) null else companyId)
            bind(ProfileReviewsPresenter.InitParams::class.java).toInstance(params)
        }})
        val presenter = scope.getInstance(ProfileReviewsPresenter::class.java)
        Toothpick.closeScope("profile_review_scope")
        return presenter
    }

    /**
     * Bundle.getLong returns 0 for an absent key, so 0 here means no company.
     */
    private val companyId: Long get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0
    private val isRootScreen: Boolean get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mainScreenConfig is set before anything in
        // the base class can use it.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /* AppBar */
        requireView().appBar.setTitle(requireContext().getConfigString("page_my_recall"))
        // On a root screen the menu icon appears only when the drawer is enabled. Otherwise the
        // bar has no navigation icon at all.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) requireView().appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
        } else {
            requireView().appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }
        /* TabLayout */
        requireView().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // A null tab falls back to position 0. The listener is registered before the tabs are
            // added, so the automatic selection of the first added tab also reaches the presenter
            // as position 0.
            override fun onTabSelected(tab: TabLayout.Tab?) { presenter.onTabSelected(tab?.position ?: 0) }
        })
        requireView().tabLayout.setSelectedTabIndicatorColor(requireContext().getAccentColor())
        requireView().tabLayout.addTab(requireView().tabLayout.newTab().setText(requireContext().getConfigString("segment_reviews_first")))
        requireView().tabLayout.addTab(requireView().tabLayout.newTab().setText(requireContext().getConfigString("segment_reviews_second")))
        requireView().tabLayout.addTab(requireView().tabLayout.newTab().setText(requireContext().getConfigString("segment_reviews_third")))
        /* Refresh */
        requireView().swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        /* RecyclerView */
        requireView().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireView().recyclerView.adapter = adapter
        requireView().recyclerView.setHasFixedSize(true)
        (requireView().recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val divItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple)?.let { divItemDecoration.setDrawable(it) }
        requireView().recyclerView.addItemDecoration(divItemDecoration)
        /* Empty action and progress bar tint */
        requireView().emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        requireView().progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }


    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // The update is posted, and the view is looked up again inside the Runnable. If the view
        // is destroyed before the post runs, nothing happens.
        requireView().swipeRefreshLayout.post { view?.swipeRefreshLayout?.isRefreshing = show }
    }

    override fun showEmptyProgress(show: Boolean) {
        // The full-screen progress replaces the whole swipe layout, and any pull-to-refresh
        // spinner is stopped so both never show together.
        requireView().progressLayout.visible(show)
        requireView().swipeRefreshLayout.visible(!show)
        requireView().swipeRefreshLayout.post { view?.swipeRefreshLayout?.isRefreshing = false }
    }

    override fun showPageProgress(show: Boolean) {
        // The change is posted because it may arrive from onBindViewHolder's next-page request,
        // while the RecyclerView is still binding.
        requireView().recyclerView.post { adapter.showProgress(show) }
    }

    override fun showEmptyView(show: Boolean) {
        requireView().emptyLayout.visible(show)
        requireView().emptyAction.visible(false)
        requireView().emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
        requireView().appBarLayout.setExpanded(true)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        requireView().emptyLayout.visible(show)
        requireView().emptyAction.visible(false)
        requireView().emptyAction.setOnClickListener { presenter.refresh() }
        requireView().emptyText.text = requireContext().getConfigString("error_data_load")
        requireView().appBarLayout.setExpanded(true)
    }

    override fun showReviews(show: Boolean, reviews: List<Review>) {
        requireView().recyclerView.visible(show)
        adapter.setData(reviews)
    }

    override fun showRating(wrapper: CompanyRatingWrapper) {
        adapter.setRating(wrapper)
    }


    /**
     * Items are of mixed types, and each registered delegate renders one of them.
     */
    private inner class ProfileReviewsAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(CompanyRatingAdapterDelegate{ presenter.onRatingExpandClick() })
            delegatesManager.addDelegate(ProfileReviewAdapterDelegate())
            delegatesManager.addDelegate(ProgressAdapterDelegate())
        }
        private fun isProgress(): Boolean = items.isNotEmpty() && items.last() is ProgressItem
        /**
         * This relies on setRating being the only place a CompanyRatingWrapper is added, always at
         * index 0.
         */
        private fun containsRating(): Boolean = items.isNotEmpty() && items.first() is CompanyRatingWrapper

        fun setData(data: List<Review>) {
            val isProgress = isProgress()
            // This drops old reviews and any progress footer but keeps the rating header. Example:
            // [rating, r1, r2, progress] with data [r1, r2, r3] becomes [rating, r1, r2, r3,
            // progress].
            items.removeAll { item -> item !is CompanyRatingWrapper }
            items.addAll(data)
            if (isProgress) items.add(ProgressItem())
            notifyDataSetChanged()
        }
        fun setRating(rating: CompanyRatingWrapper) {
            if (containsRating()) {
                // An existing header is replaced in place rather than duplicated.
                items[0] = rating
                notifyItemChanged(0)
            } else {
                items.add(0, rating)
                notifyItemInserted(0)
            }
        }
        /**
         * At most one ProgressItem exists, since it is added only when absent and removed only
         * when it is last. The full notify runs even when nothing changed.
         */
        fun showProgress(show: Boolean) {
            val isProgress = isProgress()
            when {
                show && !isProgress -> items.add(ProgressItem())
                !show && isProgress -> items.remove(items.last())
            }
            notifyDataSetChanged()
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            // Requests the next page when binding gets close to the end of the list
            isOverCome(position, itemCount, Pages.User.REVIEWS_PAGE_SIZE) { presenter.loadNextPage() }
        }
    }
}
