/*
 * Shows a blocking screen whose content depends on an integer type that newInstance stores in the
 * arguments. Type 0 asks the user to update the app, and type 1 asks the user to confirm their
 * age. The fragment gets its BlockingPresenter from a Toothpick scope through Moxy and hands user
 * actions to it. All texts come from getConfigString lookups by key, and the update button or the
 * confirm row is made visible only in the branch that uses it.
 */
package ru.dramenia.app.ui.blocking

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.blocking.BlockingPresenter
import ru.dramenia.app.presentation.blocking.BlockingView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.shape.ButtonRoundedAccent

import toothpick.Toothpick

class BlockingFragment : BaseFragment(), BlockingView {

    companion object {

        /**
         * Bundle key under which newInstance stores the type that getBlockingType reads back.
         */
        private const val ARG_CONFIRM_TYPE = "arg_confirm_type"

        /**
         * These type codes are private, so callers of newInstance pass the raw values 0 for
         * version or 1 for age.
         */
        private const val TYPE_VERSION = 0
        private const val TYPE_AGE = 1

        /**
         * Any other int is stored unchecked. onActivityCreated then matches no branch, and every
         * view keeps what the layout gives it.
         */
        fun newInstance(type: Int): BlockingFragment {
            val fragment = BlockingFragment()
            val args = Bundle()
            args.putInt(ARG_CONFIRM_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_blocking

    /**
     * Not usable until Moxy binds it; the click handlers and onBackPressed all read it.
     */
    @InjectPresenter
    lateinit var presenter: BlockingPresenter

    @ProvidePresenter
    fun providePresenter(): BlockingPresenter {
        // Opens the scope named launch_scope, or reuses it if already open, and resolves the
        // presenter from its bindings.
        val scope = Toothpick.openScope("launch_scope")
        return scope.getInstance(BlockingPresenter::class.java)
    }

    private fun getBlockingType(): Int? {
        // Returns null only when the fragment has no arguments. A bundle lacking the key yields 0,
        // because getInt defaults to 0, and so shows the version screen.
        return arguments?.getInt(ARG_CONFIRM_TYPE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null or unknown type falls through this when, which has no else, and leaves the views
        // untouched.
        when (getBlockingType()) {
            TYPE_VERSION -> {
                requireView().findViewById<TextView>(R.id.blockingHeader).apply {
                    text = requireContext().getConfigString("label_version_not_relevant")
                }
                requireView().findViewById<TextView>(R.id.blockingText).apply {
                    text = requireContext().getConfigString("label_update_your_app")
                }
                requireView().findViewById<Button>(R.id.blockingButton).apply {
                    visible(true)
                    text = requireContext().getConfigString("label_update_app")
                    background = ButtonRoundedAccent(requireContext(), requireContext().getAccentColor())
                    // Clicking passes the update to the presenter, the same call forceUpdate
                    // makes.
                    setOnClickListener{ presenter.redirectToPlayMarket() }
                }
            }
            TYPE_AGE -> {
                requireView().findViewById<TextView>(R.id.blockingHeader).apply {
                    text = requireContext().getConfigString("label_age_title")
                }
                requireView().findViewById<TextView>(R.id.blockingText).apply {
                    text = requireContext().getConfigString("label_eighteen_error_description")
                }
                requireView().findViewById<LinearLayout>(R.id.confirmLayout).visible(true)
                requireView().findViewById<TextView>(R.id.confirm_On).apply {
                    text = requireContext().getConfigString("label_yes")
                    // Inside apply, context is the TextView's own context rather than the
                    // fragment's, so it needs no null check.
                    background = ColorDrawable(context.getAccentColor())
                    setOnClickListener {
                        presenter.onConfirmedAge()
                    }
                }
                requireView().findViewById<TextView>(R.id.confirm_Off).apply {
                    text = requireContext().getConfigString("label_age_no_button")
                    background = ColorDrawable(context.getNegativeColor())
                    setOnClickListener {
                        // Declining only shows an explanatory dialog. Its OK button has an empty
                        // handler, so it just closes the dialog, and the presenter is never told.
                        val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogMaterialTheme)
                                .setTitle(context.getConfigString("label_eighteen_error"))
                                .setMessage(context.getConfigString("label_eighteen_error_description"))
                                .setPositiveButton(context.getConfigString("button_news_action_okey")) { _, _ -> }
                                .create()
                        // Tints the actions of the created dialog before it is shown, passing null
                        // as the third colour.
                        dialog.setMaterialDialogActionColor(
                                context.getAccentColor(),
                                context.getAccentColor(),
                                null,
                                context.getAccentColor()
                        )
                        dialog.show()
                    }
                }
            }
        }

    }

    /**
     * Back navigation is left to the presenter rather than handled in the fragment.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun forceUpdate() {
        presenter.redirectToPlayMarket()
    }
}
