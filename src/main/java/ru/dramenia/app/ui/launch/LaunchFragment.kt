/*
 * Runs the launch screen. It shows a splash window background while its view exists, shows a
 * progress bar, and shows the update or error dialogs that the presenter asks for through
 * LaunchView. Moxy supplies the presenter through providePresenter, which takes it from a
 * Toothpick scope. Back presses and dialog button taps go back to the presenter, which decides
 * what happens next. The window background is replaced in onViewCreated and put back in
 * onDestroyView, so these two calls must stay paired.
 */
package ru.dramenia.app.ui.launch

import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.android.synthetic.main.fragment_launch.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.setMaterialDialogActionColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.launch.LaunchPresenter
import ru.dramenia.app.presentation.launch.LaunchView
import ru.dramenia.app.ui.global.BaseFragment
import toothpick.Toothpick

class LaunchFragment : BaseFragment(), LaunchView {

    @InjectPresenter
    lateinit var presenter: LaunchPresenter

    @ProvidePresenter
    fun providePresenter(): LaunchPresenter =
        Toothpick.openScope("launch_scope").getInstance(LaunchPresenter::class.java)

    override val layoutRes: Int = R.layout.fragment_launch

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the splash drawable as the window background while this screen is shown; the safe
        // calls skip this when the fragment has no activity.
        activity?.window?.setBackgroundDrawableResource(R.drawable.splash_content)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the usual window background so that later screens do not keep the splash
        // drawable.
        activity?.window?.setBackgroundDrawableResource(R.color.windowBackground)
    }

    override fun onBackPressed() {
        // The presenter decides what a back press does on this screen.
        presenter.onBackPressed()
    }

    override fun showProgress() {
        launchProgressBar.visible(true)
    }

    override fun recommendUpdate() {
        // Hides the progress bar so that the dialog replaces the loading state.
        launchProgressBar.visible(false)
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(requireContext().getConfigString("label_new_version_availiable"))
            .setMessage(requireContext().getConfigString("label_update_app"))
            .setPositiveButton(requireContext().getConfigString("label_update")) { _, _ ->
                presenter.redirectToPlayMarket()
            }
            .setNegativeButton(requireContext().getConfigString("label_no")) { _, _ -> }
            .create()
        // Colours the dialog actions with the theme accent colour; the same call is repeated in
        // showError.
        dialog.setMaterialDialogActionColor(
            requireContext().getAccentColor(),
            requireContext().getAccentColor(),
            null,
            requireContext().getAccentColor(),
            null
        )
        dialog.show()
    }

    override fun showError() {
        launchProgressBar.visible(false)
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(requireContext().getConfigString("error_error"))
            .setMessage(requireContext().getConfigString("error_no_server_connection_description"))
            .setPositiveButton(requireContext().getConfigString("label_retry")) { _, _ ->
                presenter.onRetryClick()
            }
            .setNegativeButton(requireContext().getConfigString("label_exit")) { _, _ ->
                presenter.onBackPressed()
            }
            .create()
        dialog.setMaterialDialogActionColor(
            requireContext().getAccentColor(),
            requireContext().getAccentColor(),
            null,
            requireContext().getAccentColor(),
            null
        )
        dialog.show()
    }
}
