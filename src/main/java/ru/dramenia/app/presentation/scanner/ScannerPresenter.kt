/*
 * Handles a scanned code by routing to the demo screen, and closes the scanner on back.
 */
package ru.dramenia.app.presentation.scanner

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.repository.config.LaunchRepository
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.demo.DemoInitParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

/**
 * Lets Moxy create the presenter's view state, which queues commands for ScannerView.
 */
@InjectViewState
class ScannerPresenter @Inject constructor(
        private val launchRepository: LaunchRepository,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val router: AppRouter
): BasePresenter<ScannerView>() {

    /**
     * Both branches open the same "demo screen" key; a repeated code still navigates there, but
     * without the scanned code.
     */
    fun appByCode(code: String) {
        // Only a code not seen before is passed on to the demo screen
        if(launchRepository.isNewCode(code)){
            router.navigateTo("demo screen", DemoInitParams(code))
        } else {
            router.navigateTo("demo screen", DemoInitParams(""))
        }
    }

    /**
     * Leaves the screen through the router and issues no view command.
     */
    fun onBackPressed() = router.exit()
}
