/*
 * Handles the blocking screen's actions: it leaves the navigation chain on back, opens the app's
 * store page, and records age confirmation before reporting it with the BLOCKED request code.
 */
package ru.dramenia.app.presentation.blocking

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.App
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.presentation.global.BasePresenter

@InjectViewState
class BlockingPresenter @Inject constructor(
        private val router: AppRouter,
        private val globalConfig: GlobalConfig
) : BasePresenter<BlockingView>() {

    fun onBackPressed() {
        router.finishChain()
    }

    fun redirectToPlayMarket() {
        val packageName = App.context.packageName
        // The store address is built from the running app's own package name.
        router.navigateTo("play market screen", "https://play.google.com/store/apps/details?id=$packageName")
    }

    fun onConfirmedAge() {
        // The flag is written before the result is sent.
        globalConfig.onlyForAdultChecked = true
        router.sendResult(RequestCodes.BLOCKED, true)
    }
}
