/*
 * Shows the user's chat list as a Moxy view: the presenter drives it through the ChatsListView
 * callbacks, which switch between the list, a full-screen progress layout and one shared empty
 * layout used for the no-chats, load-error and not-authorized states. Both the injected configs
 * and the presenter are resolved from the "main_activity_scope" Toothpick scope. onActivityCreated
 * sets up the app bar, the list, its divider and the accent tints from those configs. The inner
 * adapter holds chats plus an optional trailing progress item, and binding a row can call
 * presenter.loadNextPage through the isOverCome check.
 */
package ru.dramenia.app.ui.chat.list

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_chats_list.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ChatConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.chat.list.ChatsListPresenter
import ru.dramenia.app.presentation.chat.list.ChatsListStartParams
import ru.dramenia.app.presentation.chat.list.ChatsListView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.chat.ChatAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import toothpick.Toothpick
import javax.inject.Inject

class ChatsListFragment : BaseFragment(), ChatsListView {

    companion object {
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Only the root-screen flag goes into the arguments; onActivityCreated uses it to choose
         * between the menu icon and the back arrow.
         */
        fun newInstance(startParams: ChatsListStartParams): ChatsListFragment {
            val fragment = ChatsListFragment()
            val args = Bundle().apply {
                putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by Toothpick in onCreate; it decides whether the create-chat action and the empty-state
     * button are shown.
     */
    @Inject
    lateinit var chatConfig: ChatConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    override val layoutRes: Int = R.layout.fragment_chats_list

    @InjectPresenter
    lateinit var presenter: ChatsListPresenter

    /**
     * Moxy calls this when it needs a presenter; the instance is taken from the main activity
     * scope rather than built here.
     */
    @ProvidePresenter
    fun providePresenter(): ChatsListPresenter =
        Toothpick.openScope("main_activity_scope").getInstance(ChatsListPresenter::class.java)

    /**
     * Read from the arguments on every access; a fragment without arguments counts as non-root and
     * gets the back arrow.
     */
    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    /**
     * Held by the fragment rather than the view, so its item list is kept when the view is
     * recreated.
     */
    private val adapter by lazy { ChatListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so chatConfig and mainScreenConfig are ready
        // before any later lifecycle step reads them; reading a lateinit field earlier would
        // throw.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A root screen with the drawer disabled gets no navigation icon at all, while a non-root
        // screen always gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        }
        else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        appBar.setTitle(requireContext().getConfigString("tab_chat_list"))

        if (chatConfig.canUserCreateChat) {
            appBar.addAction(AppBarAction("inch/ic_create_chat:000000")) { presenter.onCreateChatClick() }
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the custom drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)


        if (mainScreenConfig.isPlusButtonEnabled) {
            // Поднимаем список над плюсиком
            val paddingBottom = recyclerView.resources.getDimension(R.dimen.bottom_navigation_button_vertical_offset).toInt()
            // Only the bottom padding changes; the other sides keep their layout values.
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, paddingBottom)
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // The empty-state button and the full-screen spinner are both tinted with the accent color
        // at runtime.
        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // Only hiding is forwarded; the swipe layout shows its own indicator
        if (show) return
        // The change is posted to a later main-thread pass, and the layout is looked up again
        // through view, so nothing happens if the fragment's view is gone by then.
        swipeRefreshLayout.post { view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = show }
    }

    override fun showEmptyProgress(show: Boolean) {
        // The full-screen progress and the swipe layout are never visible together, and any
        // pull-to-refresh indicator is cleared whenever this state changes.
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post { view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false }
    }

    override fun showPageProgress(show: Boolean) {
        // Posted because the adapter edits its items and notifies, which RecyclerView rejects
        // while it is computing a layout or scrolling.
        recyclerView.post { adapter.showProgress(show) }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // The action button appears only if the user may create chats, even for retry; the
        // authorization button is always shown.
        emptyAction.visible(if (chatConfig.canUserCreateChat) show else false)

        // Text, click handler and image are rewritten on every call, even when hiding, so
        // whichever of the three empty-state methods ran last sets the layout's content.
        emptyAction.text = requireContext().getConfigString("button_chats_create")
        emptyAction.setOnClickListener { presenter.onCreateChatClick() }
        emptyImage.setImageResource(R.drawable.ic_chat_list_placeholder)
        emptyText.text = requireContext().getConfigString("label_no_chats_description")
    }

    /**
     * message is not used; the generic load-error text from the config is shown instead.
     */
    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(if (chatConfig.canUserCreateChat) show else false)

        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener { presenter.refresh() }
        emptyImage.setImageResource(R.drawable.ic_chat_list_placeholder)
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showAuthError(show: Boolean) {
        emptyLayout.visible(show)
        emptyAction.visible(show)

        emptyAction.text = requireContext().getConfigString("label_authorization")
        emptyAction.setOnClickListener { presenter.onAuthClick() }
        emptyImage.setImageResource(R.drawable.ic_chat_list_placeholder)
        emptyText.text = requireContext().getConfigString("label_not_authorized_description")
    }

    /**
     * The data is replaced even when show is false, so a hidden list still holds the latest chats,
     * and setData keeps any trailing progress item.
     */
    override fun showChats(show: Boolean, chats: List<Chat>) {
        recyclerView.visible(show)
        adapter.setData(chats)
    }

    override fun showLoading(progress: Boolean) {
        // Uses the base-class progress dialog, which is separate from the list and full-screen
        // progress indicators.
        showProgressDialog(progress)
    }

    override fun setItemControlEnabled(enabled: Boolean) {
    }

    /**
     * Items are Chat or ProgressItem; a ProgressItem, when present, is the single last element,
     * and isProgress, setData and showProgress all depend on that.
     */
    inner class ChatListAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Taps on a row and on mute go straight to the presenter; only delete is gated behind a
         * confirmation dialog.
         */
        val chatAdapterDelegate = ChatAdapterDelegate(
            onClick = { chat -> presenter.onChatClick(chat) },
            onMuteClick = { chat -> presenter.onChatMuteClick(chat) },
            onDeleteClick = { chat ->
                context?.let {
                    // When the fragment is detached, context is null and a delete tap does
                    // nothing.
                    val alertDialog = MaterialAlertDialogBuilder(it, R.style.AlertDialogMaterialTheme)
                            .setMessage(it.getConfigString("label_chats_remove_title"))
                            .setPositiveButton(it.getConfigString("label_yes")) { _, _ -> presenter.onChatDeleteClick(chat) }
                            .setNegativeButton(it.getConfigString("button_search_bar_cancel")) { _, _ -> }
                            .create()
                    alertDialog.setMaterialDialogActionColor(
                        it.getAccentColor(),
                        it.getAccentColor(),
                        negativeColor = it.getAccentColor()
                    )
                    alertDialog.show()
                }
            }
        )

        init {
            // This list is created once and then changed in place by setData and showProgress.
            items = mutableListOf<Any>()
            delegatesManager.addDelegate(chatAdapterDelegate)
                    .addDelegate(ProgressAdapterDelegate())
            // Stable ids require getItemId below.
            setHasStableIds(true)
        }

        fun setData(chats: List<Chat>) {
            // For example, with items [A, B, Progress], setData([C]) gives [C, Progress], so a
            // page load that is still running keeps its spinner.
            val isProgressVisible = isProgress()
            items.clear()
            items.addAll(chats)
            if (isProgressVisible) items.add(ProgressItem())
            notifyDataSetChanged()
        }

        fun showProgress(isVisible: Boolean) {
            val isProgressVisible = isProgress()
            // For example, items [A, B] with showProgress(true) become [A, B, Progress]; a second
            // identical call changes nothing but still notifies.
            if (isVisible && !isProgressVisible) items.add(ProgressItem())
            else if (!isVisible && isProgressVisible) items.remove(items.last())
            notifyDataSetChanged()
        }

        private fun isProgress(): Boolean {
            return !items.isEmpty() && items.last() is ProgressItem
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)

            // Runs on every bind, including rebinds with payloads; when the isOverCome check on
            // this position, itemCount and CHAT_LIST_PAGE_SIZE passes, the presenter is asked for
            // the next page.
            position.isOverCome(itemCount, Pages.Chat.CHAT_LIST_PAGE_SIZE) {
                presenter.loadNextPage()
            }
        }

        override fun getItemId(position: Int): Long {
            // A chat uses its own id, and the progress item gets 0; that value is not repeated
            // because at most one progress item is present.
            return when (val item = items[position]) {
                is Chat -> item.id
                else -> 0L
            }
        }
    }
}
