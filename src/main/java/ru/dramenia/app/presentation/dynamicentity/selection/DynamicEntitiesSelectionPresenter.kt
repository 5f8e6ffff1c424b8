/*
 * Fetches all dynamic entities once, when the first view attaches, and shows them. When the user
 * clicks an entity, it is sent back through the router under the selection request code and the
 * view is then dismissed. While the fetch is running the view shows a loading indicator. Failures
 * go to the error handler, which sends the resulting message as a toast.
 */
package ru.dramenia.app.presentation.dynamicentity.selection

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.model.system.message.SystemMessageType
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class DynamicEntitiesSelectionPresenter @Inject constructor(
        private val dynamicEntityInteractor: DynamicEntityInteractor,
        internal val errorHandler: ErrorHandler,
        internal val messageNotifier: SystemMessageNotifier,
        private val router: AppRouter
) : BasePresenter<DynamicEntitiesSelectionView>() {

    /**
     * onFirstViewAttach fires only for the first view, so a view that reattaches does not trigger
     * a new fetch. It gets the queued entities from the view state instead.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadEntities()
    }

    fun onItemClick(item: DynamicEntity) {
        // The result is sent before dismiss, so it is already delivered when the view closes.
        router.sendResult(RequestCodes.DYNAMIC_ENTITY_SELECTION, item)
        viewState.dismiss()
    }

    private fun loadEntities() {
        // doAfterTerminate runs after either success or error, so the loading indicator is cleared
        // in both cases. doOnSubscribe turns it on before any result can arrive.
        val disposable = dynamicEntityInteractor.getAll()
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe(
                        { viewState.showEntities(it) },
                        { errorHandler.proceed(it) { messageNotifier.send(it, SystemMessageType.TOAST) } })
        untilDestroy(disposable)
    }

}
