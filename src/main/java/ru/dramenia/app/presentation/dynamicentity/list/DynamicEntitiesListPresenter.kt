/*
 * Presents dynamic entity types as a list where the user can expand each type, delete entities and
 * add new ones. A paginator loads the types and reports through the inner view controller, which
 * copies them into currentData and rebuilds the flat list shown by the view. Expansion toggles
 * only rebuild that list from currentData without reloading, while a deletion reloads through the
 * paginator. The InitParams values choose both what is loaded and whether the list is grouped
 * under type headers.
 */
package ru.dramenia.app.presentation.dynamicentity.list

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.domain.dynamicentity.DynamicEntityType
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailStartParams
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class DynamicEntitiesListPresenter @Inject constructor(
    initParams: InitParams,
    private val dynamicEntityInteractor: DynamicEntityInteractor,
    private val errorHandler: ErrorHandler,
    private val messageNotifier: SystemMessageNotifier,
    private val router: AppRouter,
    private val menuController: GlobalMenuController,
    private val authInteractor: AuthInteractor
) : BasePresenter<DynamicEntitiesListView>() {

    data class InitParams(
        val key: String?,
        val companyId: Long?
    )

    private val key = initParams.key
    private val companyId = initParams.companyId

    /**
     * Keyed by the type's order; a type absent from the map uses defaultExpanded, so all types
     * start collapsed.
     */
    private var expandedStates = mutableMapOf<Int, Boolean>()
    private var defaultExpanded = false

    private val currentData = mutableListOf<DynamicEntityType>()

    /**
     * The page number is ignored, so every load requests the full list for key and companyId.
     */
    private val paginator = Paginator<DynamicEntityType>(
        { page: Int -> dynamicEntityInteractor.getAllByUser(key, companyId) },
        DynamicEntitiesListViewController()
    )

    private var showData = false

    /**
     * Reloads on every attach, including when a recreated view reattaches.
     */
    override fun attachView(view: DynamicEntitiesListView) {
        super.attachView(view)

        refresh()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onDynamicEntityTypeClick(item: DynamicEntityType) {
        // Toggles from the current effective state: a type with order 3 not yet in the map reads
        // false, stores true and is then shown expanded with its entities.
        expandedStates[item.order] = !(expandedStates[item.order] ?: defaultExpanded)
        showWrappedData()
    }

    fun onDynamicEntityClick(item: DynamicEntity) {
        router.navigateTo("dynamic entity detail", DynamicEntityDetailStartParams(item.name, item.id))
    }

    fun onDynamicEntityDeleteClick(item: DynamicEntity) {
        deleteEntity(item)
    }

    fun onAddClick() {
        if (key != null) {
            router.navigateTo("dynamic entity editing", DynamicEntityEditingStartParams(key = key))
        } else {
            // The listener removes itself on the first result, so it fires once per add; a result
            // that is not a DynamicEntity just discards the listener.
            router.setResultListener(RequestCodes.DYNAMIC_ENTITY_SELECTION) {
                router.removeResultListener(RequestCodes.DYNAMIC_ENTITY_SELECTION)

                if (it is DynamicEntity) {
                    router.navigateTo("dynamic entity editing", DynamicEntityEditingStartParams(entityId = it.id))
                }
            }
            router.navigateTo("dynamic entities selection")
        }
    }

    private fun deleteEntity(dynamicEntity: DynamicEntity) {
        // Loading shows for the whole request, and a successful delete reloads the list rather
        // than removing the item locally.
        val deleteDisposable = dynamicEntityInteractor.delete(dynamicEntity.id)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe({
                paginator.refresh()
            }, {
                errorHandler.proceed(it) { messageNotifier.send(it) }
            })

        untilDestroy(deleteDisposable)
    }

    private fun showWrappedData() {
        val wrappedData = mutableListOf<Any>()

        for (type in currentData) {
            // With a personnel key the entities are listed flat, without type headers
            if (key != null) {
                wrappedData.addAll(type.dynamicEntities)
                continue
            }

            val expanded = expandedStates[type.order] ?: defaultExpanded

            // Written onto the type itself so the item handed to the view carries its current
            // expansion state.
            type.isExpanded = expanded
            wrappedData.add(type)

            if (expanded) {
                wrappedData.addAll(type.dynamicEntities)
            }
        }

        // showData is the last value the paginator passed, so a toggle keeps the current
        // visibility.
        viewState.showEntities(showData, wrappedData)
    }

    private inner class DynamicEntitiesListViewController: Paginator.ViewController<DynamicEntityType> {
        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        /**
         * A non-null error goes through the error handler, which supplies the value passed to the
         * view; hiding with no error passes null.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            } else {
                viewState.showEmptyError(show, null)
            }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<DynamicEntityType>) {
            // Stored so later toggles can rebuild the list without another load.
            showData = show
            currentData.clear()
            currentData.addAll(data)

            showWrappedData()
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { messageNotifier.send(it) }
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            // DO NOTHING
        }
    }
}
