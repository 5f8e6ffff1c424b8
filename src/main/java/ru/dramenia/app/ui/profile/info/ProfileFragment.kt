/*
 * Shows the user's profile as a pull-to-refresh list whose rows come from ProfilePresenter through
 * showUserInfo and are drawn by a delegation adapter. Configs are injected from
 * "main_activity_scope", and the presenter is taken from that same scope. Row clicks go to the
 * presenter, except the logout row, which first opens a ConfirmDialog. Confirming that dialog
 * comes back through dialogConfirm to presenter.onLogoutClick. The separate logout() view method
 * shows a dialog whose positive button calls presenter.logoutToDemo.
 */
package ru.dramenia.app.ui.profile.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.ProfileConfig
import ru.dramenia.app.presentation.profile.info.ProfileItem
import ru.dramenia.app.presentation.profile.info.ProfilePresenter
import ru.dramenia.app.presentation.profile.info.ProfileStartParams
import ru.dramenia.app.presentation.profile.info.ProfileView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.dialogs.ConfirmDialog
import ru.dramenia.app.ui.global.list.profile.ProfileHeaderAdapterDelegate
import ru.dramenia.app.ui.global.list.profile.ProfileHeaderNoUserAdapterDelegate
import ru.dramenia.app.ui.global.list.profile.ProfileSimpleItemAdapterDelegate
import ru.dramenia.app.ui.main.MainActivity
import toothpick.Toothpick

/**
 * Экран «Профиль»
 */
class ProfileFragment : BaseFragment(), ProfileView, ConfirmDialog.OnClickListener {

    companion object{
        private const val CONFIRM_LOGOUT_TAG = "confirm_logout_tag"
        private const val FULL_SCREEN = "full_screen"
        /**
         * FULL_SCREEN is written only when startParams is non-null. A null startParams leaves an
         * empty bundle, so isDrawStatusBar returns false.
         */
        fun newInstance(startParams: ProfileStartParams?): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            startParams?.let { args.putBoolean(FULL_SCREEN, it.isFullScreen) }
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var profileConfig: ProfileConfig

    override val layoutRes = R.layout.fragment_profile

    /**
     * Returns false when the fragment has no arguments or when the key was never stored.
     */
    private fun isDrawStatusBar(): Boolean {
        return arguments?.getBoolean(FULL_SCREEN) ?: false
    }

    /**
     * Moxy calls this to create the presenter, resolving it from the same named scope that
     * onCreate injects from.
     */
    @ProvidePresenter
    fun providePresenter(): ProfilePresenter =
            Toothpick.openScopes("main_activity_scope").getInstance(ProfilePresenter::class.java)

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
     * statusBarColor take effect. Passing false gives the accent colour, and true gives
     * colorPrimaryDark. The host activity must be a MainActivity.
     */
    private fun drawStatusBarColor(defaultColor: Boolean){
        val window = (activity as MainActivity).window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (!defaultColor) requireContext().getAccentColor() else resources.getColor(R.color.colorPrimaryDark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mainScreenConfig and profileConfig are set
        // before the base class's setup and before the lazy adapter reads them.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            //Настройки RecyclerView
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because inside with() a bare `adapter` is the
            // RecyclerView's own property. This line's first access creates the lazy
            // ProfileAdapter.
            adapter = this@ProfileFragment.adapter
            setHasFixedSize(true)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .apply {
                // Pulling only asks the presenter to reload. The spinner is reset later through
                // showLoading(false).
                setOnRefreshListener {
                    presenter.onRefresh()

                }
            }
    }

    /**
     * The adapter is lazy because its delegates read the injected configs and the presenter, which
     * exist only after onCreate.
     */
    private val adapter by lazy {
        ProfileAdapter()
    }

    /**
     * Replaces the whole list with the presenter's items.
     */
    override fun showUserInfo(items: List<ProfileItem>) {
        adapter.setData(items)
    }

    /**
     * Requires the fragment's view to exist, since requireView throws otherwise.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = show
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Only CONFIRM_LOGOUT_TAG is handled, and any other tag is ignored.
     */
    override fun dialogConfirm(tag: String) {
        when (tag) {
            CONFIRM_LOGOUT_TAG -> presenter.onLogoutClick()
        }
    }

    /**
     * The dialog texts come from config string keys. The negative button only dismisses the
     * dialog, and the positive one asks the presenter to switch to the demo.
     */
    @SuppressLint("CheckResult")
    override fun logout() {
            //Диалог подтверждения смены приложения
            val  dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
                    .setMessage(requireContext().getConfigString("label_change_app_really"))
                    .setNegativeButton(requireContext().getConfigString("button_search_bar_cancel")) { _, _ -> }
                    .setPositiveButton(requireContext().getConfigString("label_change_app_apply")) { _, _ ->
                        presenter.logoutToDemo()
                    }
                    .create()
                    // Tints the dialog's buttons with the accent colour. The third slot is passed
                    // as null.
                    dialog.setMaterialDialogActionColor(
                            requireContext().getAccentColor(),
                            requireContext().getAccentColor(),
                            null,
                            requireContext().getAccentColor()
                    )
            dialog.show()
    }


    private fun showLogoutQuestionDialog(){
        val description = requireContext().getConfigString("label_logout_description")
        // Passing CONFIRM_LOGOUT_TAG both as the dialog's tag and as the fragment tag routes the
        // confirmation back to dialogConfirm.
        ConfirmDialog.newInstants(null, description, requireContext().getConfigString("label_exit"), null,
            CONFIRM_LOGOUT_TAG
        )
            .show(childFragmentManager, CONFIRM_LOGOUT_TAG)
    }

    /**
     * The delegates manager hands each item to a registered delegate that accepts its type: the
     * header, the no-user header or the simple row.
     */
    inner class ProfileAdapter: ListDelegationAdapter<MutableList<Any>>() {

        private val profileHeaderAdapterDelegate =
            ProfileHeaderAdapterDelegate(
                profileConfig.showBalance,
                avatarClickListener = {
                    presenter.onAvatarClick()
                },
                editProfileClickListener = {
                    presenter.onEditClick()
                }
            )

        private val profileHeaderNoUserAdapterDelegate =
            ProfileHeaderNoUserAdapterDelegate(
                mainScreenConfig.isDrawerEnabled,
                {
                presenter.onSignInClick()
            }
            )

        /**
         * The logout row is intercepted by its id so confirmation is asked locally, and every
         * other row click goes to the presenter.
         */
        private val profileSimpleItemAdapterDelegate = ProfileSimpleItemAdapterDelegate {
            if (it.id == R.id.label_profile_logout) showLogoutQuestionDialog()
            else presenter.onItemClick(it)
        }

        init {
            // Items must be a mutable list before setData, because setData clears and refills it
            // rather than replacing it.
            items = mutableListOf()
            delegatesManager.addDelegate(profileHeaderAdapterDelegate)
            delegatesManager.addDelegate(profileHeaderNoUserAdapterDelegate)
            delegatesManager.addDelegate(profileSimpleItemAdapterDelegate)
        }

        /**
         * Keeps the same list instance and redraws everything with notifyDataSetChanged. For
         * example, passing three items yields exactly those three rows.
         */
        fun setData(data: List<ProfileItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

    }
}
