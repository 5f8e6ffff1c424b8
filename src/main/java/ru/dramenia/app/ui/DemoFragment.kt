/*
 * Shows the demo apps in a grid and lets the user add one by typing a code or scanning a QR code,
 * or switch to a chosen demo. The Moxy presenter is built through Toothpick in a child scope of
 * the main activity scope, seeded with the code from the fragment arguments. The presenter then
 * drives the screen through the DemoView callbacks: showItems fills the adapter and toggles the
 * empty placeholder, while reboot, changeApp and showBanner act on its decisions. Clicks in the
 * adapter's delegate call presenter methods directly, so data and actions pass back and forth
 * between the two.
 */
package ru.dramenia.app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView
import com.yandex.mobile.ads.MobileAds

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.makeSnackBar
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.presentation.demo.DemoInitParams
import ru.dramenia.app.presentation.demo.DemoPresenter
import ru.dramenia.app.presentation.demo.DemoView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.list.DefaultAppsDelegate
import ru.dramenia.app.ui.global.shape.ButtonRoundedGappedStrokeAccent
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import ru.dramenia.app.ui.main.MainActivity

import toothpick.Toothpick
import toothpick.config.Module

class DemoFragment : BaseFragment(), DemoView {

    override val layoutRes = R.layout.fragment_demo_screen

    /**
     * Injected in onCreate from the main activity scope; changeApp clears its first-open flag.
     */
    @Inject
    lateinit var globalConfig: GlobalConfig

    /**
     * Lazy, so the adapter, whose delegate lambdas call presenter, is created on first use in
     * onActivityCreated or showItems rather than during construction.
     */
    private val adapter by lazy { DemoAdapter() }

    /**
     * The method has an empty default body, so an implementing host need not override it.
     */
    interface NoticeDialogListener {
        fun onDialogClick() {}
    }

    /**
     * Read from the arguments on every access; null when there are no arguments or newInstance was
     * given null params.
     */
    private val code: String? get() = arguments?.getString(ARG_CODE)

    /**
     * Set in onAttach only when the host activity implements NoticeDialogListener; otherwise it
     * stays null.
     */
    private var mNoticeDialogListener: NoticeDialogListener? = null

    @InjectPresenter
    lateinit var presenter: DemoPresenter

    /**
     * Moxy calls this through the presenter binder whenever it needs a new presenter instance.
     */
    @ProvidePresenter
    fun providePresenter(): DemoPresenter {
        // Opens the main activity scope and a child demo_scope, so the presenter can resolve
        // bindings from both.
        val scope = Toothpick.openScopes("main_activity_scope", "demo_scope")
        scope.installModules(object : Module(){
            init {
                // Passes the current argument code to the presenter as InitData; a null code is
                // bound unchanged.
                bind(DemoPresenter.InitData::class.java).toInstance(DemoPresenter.InitData(code))
            }
        })
        // Closing demo_scope right after getInstance means the next call opens a new child scope
        // and installs a new module with the code at that time.
        return scope.getInstance(DemoPresenter::class.java).also {
            Toothpick.closeScope("demo_scope")
        }
    }

    /**
     * With show true, the app bar actions are hidden and the enter-code placeholder is shown;
     * false does the reverse. Every call restyles the placeholder and replaces its click listener,
     * so calling it again just sets the same state.
     */
    override fun showEmptyView(show: Boolean) {
        requireView().findViewById<AppBar>(R.id.appBar).findViewById<LinearLayout>(R.id.appBarActionsContainer)
            .visible(!show)

        requireView().findViewById<LinearLayout>(R.id.emptyEnterCodeLayout)
            .visible(show)
        requireView().findViewById<LinearLayout>(R.id.emptyEnterCodeLayout)
            .background = ButtonRoundedGappedStrokeAccent(
            requireContext(), requireContext().getAccentColor()
        )
        // Tapping the placeholder opens the same add-by-code dialog as the plus action in
        // onActivityCreated.
        requireView().findViewById<LinearLayout>(R.id.emptyEnterCodeLayout).setOnClickListener {
            // Inflated with a null root because the dialog supplies the container through setView.
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.edittext, null)
            (view.findViewById(R.id.editTextKey) as TextView).EditTextCursor(
                requireContext().getAccentColor()
            )


            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme
            ).setTitle(requireContext().getConfigString("label_add_app"))
                .setView(view)
                .setNegativeButton(requireContext().getConfigString("button_search_bar_cancel")) { _, _ -> }
                .setPositiveButton(requireContext().getConfigString("button_add")) { _, _ ->
                    val key = view.findViewById<EditText>(R.id.editTextKey).text.toString()
                    // Empty input shows the error snackbar and never reaches the presenter; input
                    // made only of spaces is not empty and is sent as typed.
                    if (key.isEmpty()) {
                        // this.view is the fragment's view, not the dialog view held in the local
                        // named view; the null-checked calls skip the snackbar if the fragment
                        // view is gone.
                        this.view
                            ?.findViewById<View>(R.id.coordinatorLayout)
                            ?.makeSnackBar(
                                requireContext().getConfigString("error_add_app"),
                                textColor = Color.WHITE,
                                backgroundColor = requireContext().getNegativeColor()
                            )?.show()
                    } else {
                        presenter.appByCode(key)
                    }
                }
                .create()

            // Colors both actions and the input field with the accent color.
            dialog.setMaterialDialogActionColor(
                requireContext().getAccentColor(),
                requireContext().getAccentColor(),
                negativeColor = requireContext().getAccentColor(),
                dialogTextView = view.findViewById(R.id.editTextKey)
            )

            dialog.show()
        }

        requireView().findViewById<ImageView>(R.id.emptyEnterCodeIcon).loadIcon(
            "mat/ic_add:000000"
        )
        // SRC_IN replaces the loaded icon's colors with the accent color while keeping its alpha.
        requireView().findViewById<ImageView>(R.id.emptyEnterCodeIcon)
            .setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
        requireView().findViewById<TextView>(R.id.emptyEnterCodeText).text =
            requireContext().getConfigString("label_enter_code")
        requireView().findViewById<TextView>(R.id.emptyEnterCodeText)
            .setTextColor(requireContext().getAccentColor())
    }

    /**
     * The adapter gets a mutable copy of items; for example, an empty list clears the grid and
     * shows the placeholder through showEmptyView(true).
     */
    override fun showItems(items: List<Demo>) {
        adapter.setData(items.toMutableList())
        if (items.isNotEmpty()) {
            showEmptyView(false)
        } else {
            showEmptyView(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so globalConfig is already set when the base class
        // lifecycle code runs.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun showRefreshProgress(show: Boolean) {
        // post defers the change until the view's message queue runs it; the view is looked up
        // again and null-checked because the fragment view may be gone by then.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                ?.let {
                    it.isRefreshing = show
                }
        }
    }

    override fun showError() {
        this.view
            ?.findViewById<View>(R.id.coordinatorLayout)
            ?.makeSnackBar(
                requireContext().getConfigString("error_add_app"),
                textColor = Color.WHITE,
                backgroundColor = requireContext().getNegativeColor()
            )?.show()
    }

    /**
     * The host must be MainActivity, otherwise the cast throws; the activity is told first, then
     * the first-open flag is cleared.
     */
    override fun changeApp() {
        (activity as MainActivity).onAppChanged()
        globalConfig.isFirstOpen = false
    }

    /**
     * Asks for confirmation; the positive button sends an event, applies the item's config and
     * then switches the application, in that order, while the negative button does nothing.
     */
    override fun reboot(item: Demo) {
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setMessage(requireContext().getConfigString("demo_is_open_app"))
            .setNegativeButton(requireContext().getConfigString("button_search_bar_cancel")) { _, _ -> }
            .setPositiveButton(requireContext().getConfigString("button_open")) { _, _ ->
                presenter.sendEvent(item, "Открытие демо-приложения")
                presenter.changeConfig(item)
                presenter.changeApplication()
            }
            .create()

        dialog.setMaterialDialogActionColor(
            positiveColor = requireContext().getAccentColor(),
            negativeColor = requireContext().getAccentColor()
        )

        dialog.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Consent is set before any banner request made by showBanner.
        MobileAds.setUserConsent(true)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.refresh(true)
        }
        requireView().findViewById<AppBar>(R.id.appBar).setTitle(
            requireContext().getConfigString("page_app_select")
        )
        // Same add-by-code dialog as the placeholder; empty input shows the error snackbar instead
        // of calling the presenter.
        requireView().findViewById<AppBar>(R.id.appBar).addAction(
            AppBarAction("mat/ic_add:000000")
        ) {
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.edittext, null)
            (view.findViewById(R.id.editTextKey) as TextView).EditTextCursor(
                requireContext().getAccentColor()
            )


            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
                .setTitle(requireContext().getConfigString("label_add_app"))
                .setView(view)
                .setNegativeButton(requireContext().getConfigString("button_search_bar_cancel")) { _, _ -> }
                .setPositiveButton(requireContext().getConfigString("button_add")) { _, _ ->
                    val key = view.findViewById<EditText>(R.id.editTextKey).text.toString()
                    if (key == "") {
                        this.view
                            ?.findViewById<View>(R.id.coordinatorLayout)
                            ?.makeSnackBar(
                                requireContext().getConfigString("error_add_app"),
                                textColor = Color.WHITE,
                                backgroundColor = requireContext().getNegativeColor()
                            )?.show()
                    } else {
                        presenter.appByCode(key)
                    }
                }
                .create()

            dialog.setMaterialDialogActionColor(
                requireContext().getAccentColor(),
                requireContext().getAccentColor(),
                negativeColor = requireContext().getAccentColor(),
                dialogTextView = view.findViewById(R.id.editTextKey)
            )

            dialog.show()
        }
        requireView().findViewById<AppBar>(R.id.appBar).addAction(
            AppBarAction("inch/ic_qr:mainColor")
        ) {
            // QR scanning and its result are left entirely to the presenter.
            presenter.appByQr()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Four equal columns per row.
            layoutManager = GridLayoutManager(context, 4)
            // The label is needed because inside apply the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@DemoFragment.adapter
            isNestedScrollingEnabled = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Убедитесь, что класс, хостящий фрагмент, реализует
        // NoticeDialogListener
        try {
            // The nullable cast turns a null activity into null, while an activity that lacks the
            // interface throws ClassCastException, which is caught and leaves the field null.
            mNoticeDialogListener = activity as NoticeDialogListener?
        } catch (e: ClassCastException) {
            // Активити не реализует интерфейс, игнорируем
        }
    }

    /**
     * A null or empty block id hides the banner and loads nothing; otherwise the banner is shown,
     * given the block id and the 320x50 size, then loaded.
     */
    override fun showBanner(blockIdDemoBanner: String?) {
        if (blockIdDemoBanner.isNullOrEmpty()) {
            requireView().findViewById<AdView>(R.id.banner_view).visible(false)
        } else {
            requireView().findViewById<AdView>(R.id.banner_view).visible(true)
            val adView = requireView().findViewById<AdView>(R.id.banner_view).apply {
                blockId = blockIdDemoBanner
                setAdSize(AdSize.BANNER_320x50)
            }

            // Создание объекта таргетирования рекламы.
            val adRequest = AdRequest.Builder().build()

            // The listener keeps this same request so it can be reused on failure.
            adView.setAdEventListener(mBannerAdLoadListener(adView, adRequest))
            adView.loadAd(adRequest)
        }
    }

    // При ошибке загрузки баннер запрашивается повторно
    private fun mBannerAdLoadListener(mAdView: AdView, adRequest: AdRequest) =
        object : AdEventListener.SimpleAdEventListener() {
            // Each failure logs the error and calls loadAd again right away with the same request;
            // this code sets no delay or retry count.
            override fun onAdFailedToLoad(error: AdRequestError) {
                super.onAdFailedToLoad(error)
                Log.d("ErrorOfAds", error.toString())
                mAdView.loadAd(adRequest)
            }
        }

    /**
     * Адаптер [Demo].
     */
    inner class DemoAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Starts with an empty list and one delegate whose callbacks map a tap to changeConfig, a
         * long press to reboot and delete to onDeleteApp.
         */
        init {
            items = mutableListOf()
            delegatesManager.apply {
                addDelegate(
                    DefaultAppsDelegate(
                        onDeleteApp = { presenter.onDeleteApp(it) },
                        onItemClick = { presenter.changeConfig(it) },
                        onLongClick = { presenter.reboot(it) }
                    )
                )
            }
        }

        /**
         * Replaces every item and redraws the whole list; the parameter is stored by element, not
         * kept as the backing list.
         */
        fun setData(localities: List<Demo>) {
            items.clear()
            items.addAll(localities)
            notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Bundle key shared by newInstance and the code property.
         */
        private const val ARG_CODE = "arg_code"

        /**
         * Создание нового инстанса из вне.
         */
        fun newInstance(demoInitParams: DemoInitParams?): DemoFragment = DemoFragment().apply {
            arguments = Bundle().apply {
                // A null demoInitParams or code stores null, which code later reads back as null.
                putString(ARG_CODE, demoInitParams?.code)
            }
        }
    }
}
