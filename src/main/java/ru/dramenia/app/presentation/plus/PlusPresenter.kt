/*
 * Drives the plus menu screen. On first attach it pushes the configured plus buttons to the view,
 * then subscribes to the click delegate's loading and request-executing streams and turns them
 * into loading and dialog commands. Clicks depend on sign-in state: a signed-out user is sent to
 * the authorize screen, while a signed-in click on a DynamicButton goes to the delegate. On
 * destroy the delegate is released and the loading subscription disposed.
 */
package ru.dramenia.app.presentation.plus

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate

@InjectViewState
class PlusPresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val router: AppRouter,
    private val menuButtonsHolder: MenuButtonsHolder,
    private val dynamicButtonClickDelegate: DynamicButtonClickDelegate
) : BasePresenter<PlusView>() {

    /**
     * Starts as an already-disposed placeholder, so onDestroy can call dispose even if
     * onFirstViewAttach never ran.
     */
    private var loadingDisposable: Disposable = Disposables.disposed()

    private var requestExecutingDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initData()

        loadingDisposable = dynamicButtonClickDelegate.loadingObservable
            .subscribe({
                viewState.showLoading(it)
                // Every loading emission also hides the dialog, after the loading state has been
                // applied.
                viewState.hideDialog()
            }, {})

        requestExecutingDisposable = dynamicButtonClickDelegate.requestExecutingObservable
            .subscribe({
                // Only a false value closes the dialog, and true emissions leave it open.
                if (!it) {
                    viewState.dismissDialog()
                }
            }, {})
    }

    override fun onDestroy() {
        super.onDestroy()
        dynamicButtonClickDelegate.release()
        loadingDisposable.dispose()
    }

    fun onItemClick(item: Any) {
        if (authInteractor.isSignedIn()) {
            onItemClickIfSignedIn(item)
        } else {
            router.navigateTo("authorize screen")
            viewState.dismissDialog()
        }
    }

    private fun initData() {
        viewState.showItems(menuButtonsHolder.getPlusButtons())
    }

    /**
     * Items that are not DynamicButton are ignored without feedback.
     */
    private fun onItemClickIfSignedIn(item: Any) {
        if (item is DynamicButton) {
            dynamicButtonClickDelegate.onButtonClick(item)
        }
    }


}
