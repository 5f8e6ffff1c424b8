/*
 * Runs app start-up: initializes the launch interactor, then routes by update mode and adult
 * check, either finishing the launch or opening a blocking screen. Either way the result reaches
 * the caller as INIT on the router, sent directly or after the blocking screen answers BLOCKED.
 */
package ru.dramenia.app.presentation.launch

import android.util.Log
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.App
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.UpdateMode
import ru.dramenia.app.model.interactor.launch.LaunchInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.presentation.global.BasePresenter

@InjectViewState
class LaunchPresenter @Inject constructor(
    private val launchInteractor: LaunchInteractor,
    private val router: AppRouter
) : BasePresenter<LaunchView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    private fun init() {
        // Progress is shown on every subscribe, so retries reset the screen too.
        launchInteractor.init()
            .doOnSubscribe { viewState.showProgress() }
            .subscribe(
                {
                    // A forced update blocks with TYPE_VERSION before the age check runs; a
                    // recommended update only notifies the view and continues.
                    if (checkForUpdates()){
                        if (onlyForAdultChecked()){
                            router.sendResult(RequestCodes.INIT, true)
                        } else {
                            redirectToBlockingScreen(TYPE_AGE)
                        }
                    } else {
                        redirectToBlockingScreen(TYPE_VERSION)
                    }
                },
                {
                    // Errors only log and show an error state; onRetryClick restarts this whole
                    // chain.
                    Log.d("initThrowable", it.toString())
                    viewState.showError()
                }
            ).let { untilDestroy(it) }
    }

    fun onRetryClick() {
        init()
    }

    fun onBackPressed(){
        router.finishChain()
    }

    // Returns false only when a forced update is required.
    fun checkForUpdates(): Boolean{
        return when(launchInteractor.checkForUpdates()){
            UpdateMode.FORCE -> {
                // Clears the interactor's initialized flag for this forced-update case.
                launchInteractor.initialized = false
                false
            }
            UpdateMode.RECOMMEND -> {
                viewState.recommendUpdate()
                true
            }
            else -> {
                true
            }
        }
    }

    fun onlyForAdultChecked(): Boolean{
        return launchInteractor.checkForAdult()
    }

    fun redirectToBlockingScreen(type: Any){
        router.navigateTo("blocking screen", type)
        // When the blocking screen later reports BLOCKED, the launch finishes with the same INIT
        // result as the success path.
        router.setResultListener(RequestCodes.BLOCKED) {
            router.sendResult(RequestCodes.INIT, true)
        }
    }

    fun redirectToPlayMarket(){
        // Builds the store link from the running app's package name.
        router.navigateTo("play market screen", "https://play.google.com/store/apps/details?id=${App.context.packageName}")
    }

    companion object {
        private const val TYPE_VERSION = 0
        private const val TYPE_AGE = 1
    }
}
