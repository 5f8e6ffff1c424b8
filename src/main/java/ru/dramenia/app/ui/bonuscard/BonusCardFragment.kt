/*
 * Shows the user's bonus card as a Moxy view. The presenter comes from the main_activity_scope
 * Toothpick scope and calls showCard, showNoBonusCard, showAuthError, showLoading and showBanner,
 * and each call changes the views. The first load starts in onActivityCreated, and pull-to-refresh
 * asks the presenter to refresh again. When the config enables it, showCard starts a one-second Rx
 * clock. Its Disposable is kept in clockDisposable and disposed from onPause, onDestroyView,
 * onDestroy and onBackPressed, each guarded by isClockStarted. The card number is drawn as a
 * CODE_128 barcode, and the word after the balance is chosen by the count's last digits.
 */
package ru.dramenia.app.ui.bonuscard

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView
import com.yandex.mobile.ads.MobileAds

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.BonusCard
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.BonusCardConfig
import ru.dramenia.app.model.data.BarcodeEncoder
import ru.dramenia.app.model.system.schedulers.SchedulersProvider
import ru.dramenia.app.presentation.bonuscard.BonusCardPresenter
import ru.dramenia.app.presentation.bonuscard.BonusCardStartParams
import ru.dramenia.app.presentation.bonuscard.BonusCardView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick

class BonusCardFragment  : BaseFragment(), BonusCardView {

    companion object {
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Фабричный метод для создания нового экземпляра
         * фрагмента с пердаваемыми аргументами
         */
        fun newInstance(startParams: BonusCardStartParams?): BonusCardFragment {
            return BonusCardFragment().apply {
                arguments = Bundle().apply {
                    // A null startParams or a null rootScreen stores false, so the screen then
                    // gets the back arrow instead of the menu icon.
                    putBoolean(ARG_ROOT_SCREEN, startParams?.rootScreen ?: false)
                }
            }
        }
    }

    @Inject
    lateinit var bonusCardConfig: BonusCardConfig

    private lateinit var clockDisposable: Disposable
    /**
     * True only while the latest showCard call started a clock, and every dispose site checks it
     * first.
     */
    private var isClockStarted: Boolean = false

    @InjectPresenter
    lateinit var presenter: BonusCardPresenter

    override val layoutRes: Int = R.layout.fragment_bonus_card

    @Inject
    lateinit var schedulers: SchedulersProvider

    /**
     * Reads the flag written by newInstance, and a fragment created without arguments counts as
     * not root.
     */
    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    @ProvidePresenter
    fun providePresenter(): BonusCardPresenter {
        // Moxy calls this through the binder's providePresenter, so the instance comes from the
        // Toothpick scope rather than being built by Moxy.
        return Toothpick.openScope("main_activity_scope")
                .getInstance(BonusCardPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The @Inject fields are filled before super.onCreate, so they are already set when the
        // base class's creation code runs.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        MobileAds.setUserConsent(true); //передаём согласие пользователя для рекламы
        // Starts the first load, after which showLoading, showCard and the other view methods are
        // driven by the presenter.
        presenter.onRefresh()
        requireView().findViewById<AppBar>(R.id.appBar).setTitle(requireContext().getConfigString("page_discount"))

        // A root screen opens the menu and a pushed screen goes back, and both actions are routed
        // through the presenter.
        if (isRootScreen) {
            requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_menu:000000") {
                presenter.onMenuPressed()
            }
        } else {
            requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.onRefresh()
        }

        requireView().findViewById<LinearLayout>(R.id.bonusCardInfoLayout).setBackgroundColor(requireContext().getAccentColor())
        requireView().findViewById<Button>(R.id.emptyAction).background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
        // isClockStarted guards dispose because clockDisposable is lateinit and would throw if
        // showCard never started the clock.
        if (isClockStarted) clockDisposable.dispose()
    }

    override fun showCard(show: Boolean, card: BonusCard?) {
        // The swipe layout is toggled even when card is null. A null card then returns early,
        // leaving the previous card's texts in place.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visible(show)

        card?:return
        requireView().findViewById<TextView>(R.id.bonusCardNumber).showTextOrHide(card.number)
        requireView().findViewById<ImageView>(R.id.bonusCardBarCode).visible(!card.number.isNullOrEmpty())
        val point = card.balance.toInt()
        // склонение слова «балл» в зависимости от числа
        requireView().findViewById<TextView>(R.id.bonusCardBalance).text = when {
            point % 10 == 1 && point % 100 != 11 -> "${requireContext().getConfigString("label_user_balance")}: $point ${requireContext().getConfigString("label_point")}"
            2 <= point % 10 && 4 >= point % 10 && !(12 <= point % 100 && 14 >= point % 100) -> "${requireContext().getConfigString("label_user_balance")}: $point ${requireContext().getConfigString("label_points")}"
            else -> "${requireContext().getConfigString("label_user_balance")}: $point ${requireContext().getConfigString("label_points_different")}"
        }

        // Reset before a possible restart; a clock started by an earlier showCard is not disposed
        // here, so only the newest subscription stays reachable through clockDisposable.
        isClockStarted = false

        if (bonusCardConfig.currentTimeVisible) {
            isClockStarted = true
            // interval emits at once and then every second, and each tick formats the current
            // time. Observing on the UI scheduler lets each tick write to the TextView.
            clockDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(schedulers.ui())
                .subscribe({
                    requireView().findViewById<TextView>(R.id.date).text = SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(Date()).toString()
                }, {
                })
            requireView().findViewById<TextView>(R.id.date).visible(true)
        } else {
            requireView().findViewById<TextView>(R.id.date).visible(false)
        }


        if (card.description.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.description).visible(false)
        } else {
            requireView().findViewById<TextView>(R.id.description).visible(true)
            requireView().findViewById<TextView>(R.id.description).text = card.description
        }

        val disCount = card.discount.toInt()

        requireView().findViewById<TextView>(R.id.bonusCardDiscount).text = "${requireContext().getConfigString("label_discount_size")}: $disCount%"
        if (requireView().findViewById<TextView>(R.id.bonusCardDiscount).text == "") requireView().findViewById<TextView>(R.id.bonusCardDiscount).visible(false)
        // Exactly one of balance and discount stays visible. Balance 120 with discount 5 shows the
        // balance, balance 0 with discount 5 shows the discount, and 0 with 0 shows the balance.
        requireView().findViewById<TextView>(R.id.bonusCardBalance).visible(point > 0 || (point == 0 && disCount == 0))
        requireView().findViewById<TextView>(R.id.bonusCardDiscount).visible(requireView().findViewById<TextView>(R.id.bonusCardBalance).visibility != View.VISIBLE)

        // The barcode size comes from dimension resources in pixels. The image view was already
        // hidden above when the number is null or empty.
        val width = resources.getDimensionPixelOffset(R.dimen.barcode_width)
        val height = resources.getDimensionPixelOffset(R.dimen.barcode_height)
        val barcodeEncoder = BarcodeEncoder()
        val bitmap: Bitmap

        try {
            // Any exception from encoding is printed, and the image view keeps whatever bitmap it
            // had before.
            bitmap = barcodeEncoder.createBitmap(MultiFormatWriter().encode(card.number, BarcodeFormat.CODE_128, width, height))
            requireView().findViewById<ImageView>(R.id.bonusCardBarCode).setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * showNoBonusCard and showAuthError share emptyLayout, emptyText and emptyAction, so the later
     * call decides the text and whether the button shows. Here the button is hidden.
     */
    override fun showNoBonusCard(show: Boolean) {
        requireView().findViewById<View>(R.id.emptyLayout).visible(show)
        requireView().findViewById<TextView>(R.id.emptyText).text = requireContext().getConfigString("discount_card_empty")
        requireView().findViewById<Button>(R.id.emptyAction).visible(false)
    }

    override fun showAuthError(show: Boolean) {
        requireView().findViewById<View>(R.id.emptyLayout).visible(show)
        requireView().findViewById<TextView>(R.id.emptyText).text = requireContext().getConfigString("label_not_authorized_description")
        requireView().findViewById<Button>(R.id.emptyAction).text =requireContext().getConfigString("label_authorization")
        requireView().findViewById<Button>(R.id.emptyAction).visible(true)
        // The listener is set again on each call, replacing the previous one.
        requireView().findViewById<Button>(R.id.emptyAction).setOnClickListener {
            presenter.onAuthClick()
        }
    }

    override fun showLoading(progress: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = progress
    }

    override fun onPause() {
        super.onPause()
        // Disposing an already disposed RxJava Disposable has no effect, so passing through
        // onPause, onDestroyView and onDestroy in turn disposes only once. Within this class the
        // clock starts again only through showCard.
        if (isClockStarted) clockDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isClockStarted) clockDisposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isClockStarted) clockDisposable.dispose()
    }
    //Выводим баннер
    override fun showBanner(blockIdDemoBanner: String?) {
        // A null or empty block id hides the banner. Otherwise the banner gets that id, a 320x50
        // size and the reload listener, and loads one request.
        if (blockIdDemoBanner.isNullOrEmpty()) {
            requireView().findViewById<AdView>(R.id.banner_view).visible(false)
        } else {
            requireView().findViewById<AdView>(R.id.banner_view).visible(true)

            requireView().findViewById<AdView>(R.id.banner_view).setBlockId(blockIdDemoBanner)
            requireView().findViewById<AdView>(R.id.banner_view).setAdSize(AdSize.BANNER_320x50)
            val adRequest: AdRequest = AdRequest.Builder().build()
            requireView().findViewById<AdView>(R.id.banner_view).setAdEventListener(mBannerAdLoadListener(requireView().findViewById<AdView>(R.id.banner_view), adRequest))
            requireView().findViewById<AdView>(R.id.banner_view).loadAd(adRequest)
        }
    }

    private fun mBannerAdLoadListener(mAdView: AdView, adRequest: AdRequest) = object : AdEventListener.SimpleAdEventListener() {
        override fun onAdFailedToLoad(error: AdRequestError) {
            super.onAdFailedToLoad(error)
            Log.d("ErrorOfAds", error.toString())
            // On failure the error is logged and the same AdRequest is loaded again on the same
            // view.
            mAdView.loadAd(adRequest)
        }
    }

    override fun showSeconds() {
    }
}
