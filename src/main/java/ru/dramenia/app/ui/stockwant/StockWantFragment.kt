/*
 * Shows one stock from the feed as a full-screen page with a title, action text, an attachment
 * slider and a single action button, and forwards every user action to StockWantPresenter. The
 * stock id travels from newInstance through the arguments bundle into providePresenter, which
 * hands it to the presenter through a Toothpick scope. The presenter then calls showStockInfo and
 * showLoading back on this view. The status bar is switched to dark in onCreate and back to light
 * only when the fragment is being removed.
 */
package ru.dramenia.app.ui.stockwant

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.setDarkStatusBar
import ru.dramenia.app.extension.setLightStatusBar
import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.navigation.TransparentScreen
import ru.dramenia.app.presentation.stockwant.StockWantPresenter
import ru.dramenia.app.presentation.stockwant.StockWantView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider

import toothpick.Toothpick
import toothpick.config.Module

class StockWantFragment : BaseFragment(), StockWantView, TransparentScreen {

    @Inject lateinit var feedConfig: FeedConfig

    companion object {
        private const val ARG_STOCK_ID = "arg_stock_id"
        /**
         * Keeping the id in arguments lets it survive fragment recreation, and stockId reads it
         * back from there.
         */
        fun newInstance(stockId: Long) = StockWantFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_STOCK_ID, stockId)
            }
        }
    }

    override val layoutRes = R.layout.fragment_stock_want

    @InjectPresenter lateinit var presenter: StockWantPresenter

    @ProvidePresenter
    fun providePresenter(): StockWantPresenter {
        // The child scope lets the module below bind InitParams for this presenter alone, so
        // StockWantPresenter receives the stock id through injection.
        val scope = Toothpick.openScopes("main_activity_scope", "stock_want_scope")
        scope.installModules(
            object : Module() {
                init {
                    bind(StockWantPresenter.InitParams::class.java).toInstance(StockWantPresenter.InitParams(stockId))
                }
            }
        )
        val presenter = scope.getInstance(StockWantPresenter::class.java)
        // The scope is only needed to build the presenter
        Toothpick.closeScope("stock_want_scope")
        return presenter
    }

    /**
     * Falls back to 0 when the fragment has no arguments, for example when it was created without
     * newInstance.
     */
    private val stockId: Long get() = arguments?.getLong(ARG_STOCK_ID) ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects feedConfig at the very start of the lifecycle so it is set by the time
        // onActivityCreated reads it.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope", "stock_want_scope"))
        super.onCreate(savedInstanceState)
        activity?.setDarkStatusBar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.stockWantClose).setOnClickListener { presenter.onBackPressed() }
        // The flag decides both the button label and its action: either submitting the want
        // request, or simply closing the screen the same way the close icon does.
        if (feedConfig.useActionAvailable) {
            requireView().findViewById<Button>(R.id.stockWantButton).text =
                requireContext().getConfigString("button_news_action_submit")
            requireView().findViewById<Button>(R.id.stockWantButton).setOnClickListener {
                presenter.onWantClick()
            }
        } else {
            requireView().findViewById<Button>(R.id.stockWantButton).text =
                requireContext().getConfigString("button_news_action_okey")
            requireView().findViewById<Button>(R.id.stockWantButton).setOnClickListener {
                presenter.onBackPressed()
            }
        }
        requireView().findViewById<AttachmentsSlider>(R.id.attachmentsSlider).setAttachmentClickListener {
            presenter.onAttachmentClick(it)
        }
        requireView().findViewById<Button>(R.id.stockWantButton).background =
            ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the fragment is not being removed, so the dark bar stays for
        // the recreated instance, which sets it again in its own onCreate.
        if (isRemoving) {
            activity?.setLightStatusBar()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showStockInfo(stock: News) {
        requireView().findViewById<TextView>(R.id.stockWantTitle).text = stock.name
        requireView().findViewById<TextView>(R.id.stockWantText).text = stock.actionText
        // A stock with null attachments gets an empty list, which clears the slider.
        requireView().findViewById<AttachmentsSlider>(R.id.attachmentsSlider).setAttachments(stock.attachments ?: listOf())
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }
}
