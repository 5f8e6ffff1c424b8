/*
 * Drives the locality picker: it loads localities for the current search text and, once location
 * permission is granted, fetches the nearest locality, then merges both into LocalityWrapper items
 * for the view. While nothing is loaded yet, loading and errors use full-screen states; over an
 * existing list they use a refresh indicator or a system message. Each request kind has its own
 * disposable, so a new request cancels only its own predecessor, and onDestroy disposes both. A
 * selection is only forwarded to the notifier.
 */
package ru.dramenia.app.presentation.locality

import io.reactivex.disposables.Disposables
import moxy.InjectViewState
import javax.inject.Inject
import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.model.exception.NoPermissionException
import ru.dramenia.app.model.interactor.location.LocationInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.LocalitySelectionNotifier

@InjectViewState
class LocalitySelectionPresenter @Inject constructor(
    private val locationInteractor: LocationInteractor,
    private val localitySelectionNotifier: LocalitySelectionNotifier,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val router: AppRouter
) : BasePresenter<LocalitySelectionView>() {

    private var nearestLocality: Locality? = null
    /**
     * Start as already-disposed placeholders, so the dispose() before the first subscribe is a
     * no-op.
     */
    private var localitiesDisposable = Disposables.disposed()
    private var nearestLocalityDisposable = Disposables.disposed()

    /**
     * Compared in onSearchType, so repeating the same text does not reload.
     */
    private var searchText = ""
    /**
     * Last successfully loaded list; whether it is empty chooses full-screen versus refresh-style
     * loading and error states.
     */
    private var localities = listOf<Locality>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The list load starts before the permission request, so it does not wait for the answer;
        // the nearest locality is merged in later by setLocalities.
        refresh()
        viewState.requestPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        localitiesDisposable.dispose()
        nearestLocalityDisposable.dispose()
    }


    fun onPermissionGranted() {
        requestNearestLocality()
    }

    fun onSearchType(value: String) {
        if (searchText != value) {
            searchText = value
            loadLocalities()
        }
    }

    fun refresh() {
        loadLocalities()
    }

    fun onLocalitySelected(locality: Locality) {
        localitySelectionNotifier.send(locality)
    }

    fun onBackPressed() {
        router.exit()
    }


    private fun requestNearestLocality() {
        // Cancels an earlier lookup so only the latest result writes nearestLocality.
        nearestLocalityDisposable.dispose()
        nearestLocalityDisposable = locationInteractor.getNearestLocality()
            .subscribe({
                nearestLocality = it
                setLocalities()
            }, {
                // A missing permission asks again through the view instead of showing an error.
                if (it is NoPermissionException)
                    viewState.requestPermission()
                else
                    errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
            })
    }

    private fun loadLocalities() {
        // Cancels the previous search, so results for older text cannot overwrite newer ones.
        localitiesDisposable.dispose()
        localitiesDisposable = locationInteractor.getLocalities(searchText)
            .doOnSubscribe {
                // With no list yet, all other states are cleared and the full-screen progress is
                // shown; otherwise the list stays visible and only the refresh indicator runs.
                if (localities.isEmpty()) {
                    viewState.showLocalities(false, listOf())
                    viewState.showEmptyView(false)
                    viewState.showEmptyError(false, null)
                    viewState.showEmptyProgress(true)
                    viewState.showRefreshProgress(false)
                } else {
                    viewState.showRefreshProgress(true)
                }
            }
            .subscribe({
                localities = it
                viewState.showRefreshProgress(false)
                viewState.showEmptyProgress(false)
                // The empty view is only turned on here and only turned off by the empty-list
                // branch of doOnSubscribe.
                if (localities.isEmpty())
                    viewState.showEmptyView(true)
                setLocalities()
            }, {
                // Without a visible list the full-screen error replaces the progress, with no
                // message text; with a list, the message goes to the system notifier.
                errorHandler.proceed(it) { message ->
                    if (localities.isEmpty()) {
                        viewState.showEmptyProgress(false)
                        viewState.showEmptyError(true, null)
                    } else {
                        viewState.showRefreshProgress(false)
                        systemMessageNotifier.send(message)
                    }
                }
            })
    }

    private fun setLocalities() {
        val list = ArrayList<LocalityWrapper>()

        // The nearest locality, if it is among the loaded ones, is shown first and marked as nearest
        if (nearestLocality != null) {
            if (localities.find { it.id == nearestLocality?.id } != null)
                list.add(LocalityWrapper(nearestLocality!!, true))
            // Example: loaded ids [1, 2, 3] with nearest id 2 give [2 (nearest), 1, 3]; with
            // nearest id 9 not loaded, the result is [1, 2, 3].
            list.addAll(localities.filter { it.id != nearestLocality?.id }.map { LocalityWrapper(it) })
        } else {
            list.addAll(localities.map { LocalityWrapper(it) })
        }

        // The show flag is false for an empty list, so the list hides while the empty view covers
        // that case.
        viewState.showLocalities(list.isNotEmpty(), list)
    }
}
