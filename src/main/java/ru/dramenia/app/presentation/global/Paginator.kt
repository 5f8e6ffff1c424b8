/*
 * Drives a list screen through a private state machine. refresh, restart and loadNewPage set the
 * state and start requests. onPage, onError and onCache react to answers according to the state
 * they find, and each transition calls ViewController to switch the matching screen pieces.
 * currentData holds every item loaded so far and currentPage holds the last network page. Only the
 * newest page request and the newest cache read are kept, because each new one disposes the
 * previous.
 */
package ru.dramenia.app.presentation.global

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Page-by-page loader of one list. Pages are numbered from 1; requestFactory gets the page number
 * and an empty page means every item has been loaded. The accumulated list is kept here and
 * handed to viewController in full on every change.
 *
 * When cacheProvider is given, a load that starts from an empty screen also reads the cache and
 * shows it while page 1 comes from the network; the network answer replaces it.
 *
 * All methods and the request callbacks must run on one thread (the UI thread): the repositories
 * observe on it.
 */
class Paginator<T>(
    private val requestFactory: (Int) -> Single<List<T>>,
    private val viewController: ViewController<T>,
    private val cacheProvider: (() -> Single<List<T>>)? = null
) {

    /**
     * The screen side of the paginator; each call switches one piece of the list screen on or off.
     */
    interface ViewController<T> {
        /** Full-screen progress while nothing is shown yet. */
        fun showEmptyProgress(show: Boolean)

        /** Full-screen error; error is null when the error state is hidden. */
        fun showEmptyError(show: Boolean, error: Throwable?)

        /** Loaded successfully but there is nothing to show. */
        fun showEmptyView(show: Boolean)

        /** The whole accumulated list; show is false (with an empty list) when the list is hidden. */
        fun showData(show: Boolean, data: List<T>)

        /** An error while data is already shown (failed refresh or next page). */
        fun showErrorMessage(error: Throwable)

        /** Pull-to-refresh progress above shown data. */
        fun showRefreshProgress(show: Boolean)

        /** Progress at the end of the list while the next page loads. */
        fun showPageProgress(show: Boolean)
    }

    /**
     * EMPTY means nothing has been requested; EMPTY_PROGRESS means the first load is running;
     * EMPTY_ERROR and EMPTY_DATA mean the first load failed or came back empty; DATA means items
     * are shown and idle; REFRESH means page 1 is reloading over shown items; PAGE_PROGRESS means
     * the next page is loading; ALL_DATA means an empty page ended the list; RELEASED is final.
     */
    private enum class State {
        EMPTY, EMPTY_PROGRESS, EMPTY_ERROR, EMPTY_DATA, DATA, REFRESH, PAGE_PROGRESS, ALL_DATA, RELEASED
    }

    private var state = State.EMPTY
    /**
     * Handed out only as a copy made by toList, so the controller never sees later changes to it.
     */
    private val currentData = mutableListOf<T>()

    /**
     * The last page taken from the network; 0 while nothing or only the cache is shown.
     */
    private var currentPage = 0
    /**
     * Disposing this before each new request means an answer for a superseded page is never
     * delivered.
     */
    private var requestDisposable: Disposable? = null
    private var cacheDisposable: Disposable? = null

    /**
     * Reloads from page 1. Shown data stays on screen under the refresh progress until page 1
     * arrives; a load already running is replaced, so the newest request parameters win.
     */
    fun refresh() {
        when (state) {
            // From EMPTY_ERROR or EMPTY_DATA, startFromEmpty first hides the error or the empty
            // view.
            State.EMPTY, State.EMPTY_ERROR, State.EMPTY_DATA -> startFromEmpty()
            // The full-screen progress is already on, so only the page request is restarted; a
            // running cache read is left alone.
            State.EMPTY_PROGRESS -> loadPage(FIRST_PAGE)
            // ALL_DATA reloads too, so a list that reached its end can pick up new items from page
            // 1.
            State.DATA, State.ALL_DATA, State.REFRESH -> {
                state = State.REFRESH
                viewController.showRefreshProgress(true)
                loadPage(FIRST_PAGE)
            }
            State.PAGE_PROGRESS -> {
                state = State.REFRESH
                // loadPage drops the running next-page request, so its progress is hidden here.
                viewController.showPageProgress(false)
                viewController.showRefreshProgress(true)
                loadPage(FIRST_PAGE)
            }
            State.RELEASED -> Unit
        }
    }

    /**
     * Drops everything shown and loads from page 1 as on a first open (full-screen progress).
     */
    fun restart() {
        if (state == State.RELEASED) return
        // Each state's own indicator is hidden before the list is cleared, so no old progress,
        // error or empty view stays on screen.
        when (state) {
            State.REFRESH -> viewController.showRefreshProgress(false)
            State.PAGE_PROGRESS -> viewController.showPageProgress(false)
            State.EMPTY_ERROR -> viewController.showEmptyError(false, null)
            State.EMPTY_DATA -> viewController.showEmptyView(false)
            else -> Unit
        }
        currentData.clear()
        currentPage = 0
        viewController.showData(false, emptyList())
        state = State.EMPTY
        startFromEmpty()
    }

    /**
     * Loads the page after the last one; ignored unless data is shown and idle.
     */
    fun loadNewPage() {
        // REFRESH, PAGE_PROGRESS, ALL_DATA and every empty state return here, so scroll events can
        // call this freely.
        if (state != State.DATA) return
        if (currentPage == 0) {
            // Only cached items are shown, so the network list must start from page 1.
            refresh()
            return
        }
        // Example: with pages 1 and 2 loaded, currentPage is 2 and page 3 is requested.
        state = State.PAGE_PROGRESS
        viewController.showPageProgress(true)
        loadPage(currentPage + 1)
    }

    /**
     * Stops every load for good; later calls and late answers are ignored.
     */
    fun release() {
        // Any answer that still arrives finds RELEASED and falls into the no-op branches of onPage
        // and onError.
        state = State.RELEASED
        requestDisposable?.dispose()
        cacheDisposable?.dispose()
    }

    /**
     * Replaces every loaded item that matcher accepts and redraws the list; items not loaded yet
     * are not added.
     */
    fun updateItem(matcher: (T) -> Boolean, newValue: T) {
        var changed = false
        // Example: with items [a, b, a] and a matcher for a, both copies become newValue and
        // showData is called once.
        for (index in currentData.indices) {
            if (matcher(currentData[index])) {
                currentData[index] = newValue
                changed = true
            }
        }
        // While the list is hidden (empty states), the replaced items appear only with the next
        // showData from a load.
        if (changed && hasDataShown()) viewController.showData(true, currentData.toList())
    }

    /**
     * Removes every loaded item that predicate accepts; a list left empty shows the empty view.
     */
    fun removeItem(predicate: (T) -> Boolean) {
        // removeAll returns false when nothing matched, so a predicate that matches nothing
        // redraws nothing.
        if (!currentData.removeAll(predicate) || !hasDataShown()) return
        if (currentData.isNotEmpty()) {
            viewController.showData(true, currentData.toList())
        } else if (state == State.DATA || state == State.ALL_DATA) {
            // With no load running, a list emptied by removal is treated like an empty first page.
            state = State.EMPTY_DATA
            viewController.showData(false, emptyList())
            viewController.showEmptyView(true)
        } else {
            // A load is running; its answer decides what is shown next.
            viewController.showData(false, emptyList())
        }
    }

    /**
     * These are the states in which the list is on screen, whether it came from the network or
     * from the cache.
     */
    private fun hasDataShown() =
        state == State.DATA || state == State.ALL_DATA || state == State.REFRESH || state == State.PAGE_PROGRESS

    /**
     * Shared by refresh and restart to enter EMPTY_PROGRESS. The cache read and page 1 run side by
     * side, and the state decides which answer is used.
     */
    private fun startFromEmpty() {
        when (state) {
            State.EMPTY_ERROR -> viewController.showEmptyError(false, null)
            State.EMPTY_DATA -> viewController.showEmptyView(false)
            else -> Unit
        }
        state = State.EMPTY_PROGRESS
        viewController.showEmptyProgress(true)
        loadCache()
        loadPage(FIRST_PAGE)
    }

    private fun loadCache() {
        // Without a cacheProvider, page 1 alone fills the screen.
        val provider = cacheProvider ?: return
        cacheDisposable?.dispose()
        // Cache errors are swallowed; the full-screen progress stays until page 1 answers.
        cacheDisposable = provider().subscribe({ onCache(it) }, { /* the network answer decides */ })
    }

    private fun loadPage(page: Int) {
        requestDisposable?.dispose()
        // The page number is captured in the callback, so onPage records the page that was
        // actually requested.
        requestDisposable = requestFactory(page).subscribe({ onPage(page, it) }, { onError(it) })
    }

    private fun onCache(data: List<T>) {
        // Used only while nothing else is shown and page 1 has not answered yet.
        if (state != State.EMPTY_PROGRESS || data.isEmpty()) return
        // Moving to REFRESH makes the cache behave like a list under pull-to-refresh. A later page
        // 1 replaces it, and a failure keeps it and shows an error message.
        state = State.REFRESH
        currentData.clear()
        currentData.addAll(data)
        // Zero marks cached data, so loadNewPage reloads page 1 over the cache instead of
        // appending page 1 to it.
        currentPage = 0
        viewController.showEmptyProgress(false)
        viewController.showData(true, currentData.toList())
        viewController.showRefreshProgress(true)
    }

    private fun onPage(page: Int, data: List<T>) {
        when (state) {
            State.EMPTY_PROGRESS, State.REFRESH -> {
                // The network answer wins, so a cache read still pending is no longer needed.
                cacheDisposable?.dispose()
                // This is read before the state changes below, to choose which progress to hide.
                val wasEmpty = state == State.EMPTY_PROGRESS
                currentData.clear()
                currentData.addAll(data)
                currentPage = page
                // Example: a refresh over 20 shown items that returns 5 hides the refresh progress
                // and leaves exactly those 5, dropping every later page.
                if (wasEmpty) viewController.showEmptyProgress(false) else viewController.showRefreshProgress(false)
                if (data.isEmpty()) {
                    state = State.EMPTY_DATA
                    viewController.showData(false, emptyList())
                    viewController.showEmptyView(true)
                } else {
                    state = State.DATA
                    viewController.showData(true, currentData.toList())
                }
            }
            State.PAGE_PROGRESS -> {
                viewController.showPageProgress(false)
                if (data.isEmpty()) {
                    // An empty next page ends paging. currentPage stays, and ALL_DATA makes
                    // loadNewPage a no-op until a refresh or restart.
                    state = State.ALL_DATA
                } else {
                    state = State.DATA
                    // Example: 20 items plus a page 3 of 10 items gives 30 items and currentPage
                    // 3.
                    currentData.addAll(data)
                    currentPage = page
                    viewController.showData(true, currentData.toList())
                }
            }
            else -> Unit
        }
    }

    private fun onError(error: Throwable) {
        when (state) {
            State.EMPTY_PROGRESS -> {
                cacheDisposable?.dispose()
                state = State.EMPTY_ERROR
                viewController.showEmptyProgress(false)
                viewController.showEmptyError(true, error)
            }
            State.REFRESH -> {
                // The shown list (possibly the cache) stays.
                state = State.DATA
                viewController.showRefreshProgress(false)
                viewController.showErrorMessage(error)
            }
            State.PAGE_PROGRESS -> {
                // currentPage is unchanged, so the next loadNewPage asks for the same page again.
                state = State.DATA
                viewController.showPageProgress(false)
                viewController.showErrorMessage(error)
            }
            else -> Unit
        }
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
