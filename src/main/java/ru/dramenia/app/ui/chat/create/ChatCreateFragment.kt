/*
 * Runs a screen that lists selectable companies, with a create button, app-bar search and
 * swipe-to-refresh, and sends every user action to a ChatCreatePresenter. The presenter is
 * injected by Moxy through providePresenter, which reads it from the Toothpick
 * "main_activity_scope". onActivityCreated wires all views once. After that, the presenter drives
 * the screen by calling the show* methods to switch between loading, empty, error and list states.
 * The inner adapter holds the company rows and passes row clicks back to the same presenter, so
 * the presenter must be bound before any row is clicked.
 */
package ru.dramenia.app.ui.chat.create

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.chat.create.ChatCreatePresenter
import ru.dramenia.app.presentation.chat.create.ChatCreateView
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.CompanySelectionAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction

import toothpick.Toothpick

class ChatCreateFragment : BaseFragment(), ChatCreateView {
    override val layoutRes = R.layout.fragment_chat_create

    @InjectPresenter
    lateinit var presenter: ChatCreatePresenter

    /**
     * Moxy calls this through the presenters binder when it needs a presenter instance, so the
     * presenter comes from the shared "main_activity_scope" rather than being built here.
     */
    @ProvidePresenter
    fun providePresenter(): ChatCreatePresenter = Toothpick.openScopes("main_activity_scope")
            .getInstance(ChatCreatePresenter::class.java)

    /**
     * Created lazily on first use in onActivityCreated; because it is an inner class, the adapter
     * reads the fragment's presenter field each time a row is clicked.
     */
    private val adapter: ChatCreateAdapter by lazy { ChatCreateAdapter() }

    /**
     * Every lookup below uses requireView, which throws if the fragment view is not created, so
     * all wiring has to stay in or after this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.chatCreateButton).apply {
            backgroundTintList = ColorStateList.valueOf(requireContext().getAccentColor())

            setOnClickListener { presenter.onCreateClick() }
            text = requireContext().getConfigString("button_chats_create")
        }

        requireView().findViewById<AppBar>(R.id.appBar).setTitle(requireContext().getConfigString("page_chat_create"))
        requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        // The search action only opens the app bar's search field; the text typed there reaches
        // the presenter through the setSearch callback set further down.
        requireView().findViewById<AppBar>(R.id.appBar).addAction(AppBarAction("mat/ic_search:000000")) { requireView().findViewById<AppBar>(R.id.appBar).showSearch(true) }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatCreateFragment.adapter
            // Fixed size is declared because changes to the list content do not resize the
            // RecyclerView itself.
            setHasFixedSize(true)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { presenter.refresh() }

        requireView().findViewById<AppBar>(R.id.appBar).setSearch { presenter.onSearchType(it) }

        requireView().findViewById<Button>(R.id.emptyAction).run { background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor()) }
        requireView().findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), android.graphics.PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    /**
     * The change is posted so it runs after pending layout; inside, the nullable view is used
     * because the fragment view may be gone by the time the post runs.
     */
    override fun showRefreshProgress(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = show
        }
    }

    /**
     * The full-screen progress and the list replace each other, and the pull-to-refresh spinner is
     * cleared so the two indicators never show together.
     */
    override fun showEmptyProgress(show: Boolean) {
        requireView().findViewById<View>(R.id.progressLayout).visible(show)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visible(!show)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }
    }

    /**
     * In the empty state the action button stays hidden, so only the placeholder image and text
     * appear.
     */
    override fun showEmptyView(show: Boolean) {
        requireView().findViewById<View>(R.id.emptyLayout).visible(show)
        requireView().findViewById<Button>(R.id.emptyAction).apply {
            visible(false)
        }
        requireView().findViewById<ImageView>(R.id.emptyImage).apply {
            setImageResource(R.drawable.ic_companies_list_placeholder)
        }
        requireView().findViewById<TextView>(R.id.emptyText).apply {
            text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
        }
    }

    /**
     * The error text comes from the "error_data_load" config key.
     */
    override fun showEmptyError(show: Boolean, message: String?) {
        requireView().findViewById<View>(R.id.emptyLayout).visible(show)
        requireView().findViewById<Button>(R.id.emptyAction).apply {
            visible(false)
            setOnClickListener { presenter.refresh() }
        }
        requireView().findViewById<ImageView>(R.id.emptyImage).apply {
            setImageResource(R.drawable.ic_companies_list_placeholder)
        }
        requireView().findViewById<TextView>(R.id.emptyText).apply {
            text = requireContext().getConfigString("error_data_load")
        }
    }

    /**
     * Has no effect on this screen.
     */
    override fun showPageProgress(show: Boolean) {
    }

    /**
     * Replaces the adapter's rows, then waits for the create button's next pre-draw to set the
     * list's bottom padding to the measured height of the button layout.
     */
    override fun showCompanies(show: Boolean, companies: List<CompanySelectionWrapper>) {
        adapter.setData(companies)

        // Bottom padding keeps the last list items clear of the create button layout
        val padding by lazy { requireView().findViewById<FrameLayout>(R.id.chatCreateButtonLayout).measuredHeight }
        requireView().findViewById<MaterialButton>(R.id.chatCreateButton).apply {
            val vto = viewTreeObserver
            // The padding is read lazily inside this callback, so the height comes from an already
            // measured layout rather than from a value read before measuring.
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                        it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding)
                    }
                    // The observer captured above can die when the view tree is replaced; in that
                    // case the listener is removed from the button's current observer so that it
                    // runs only once.
                    if (vto.isAlive) {
                        vto.removeOnPreDrawListener(this)
                    } else {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    // Returning true lets the pending frame draw.
                    return true
                }
            })
        }
    }

    inner class ChatCreateAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            // The list is set before any setData call, because setData clears and fills it in
            // place.
            items = mutableListOf()

            delegatesManager.addDelegate(CompanySelectionAdapterDelegate { presenter.onItemClick(it) })
        }

        /**
         * Replaces the whole list and rebinds every row, so a call with an empty list leaves the
         * screen with no rows.
         */
        fun setData(data: List<CompanySelectionWrapper>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
