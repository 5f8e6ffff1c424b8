/*
 * Drives a screen for picking companies to start a chat with. A Paginator loads company pages from
 * companyInteractor, using a filter built from the search text. Its CompanyListViewController
 * forwards loading, error and empty states to viewState and hands page data back to the presenter.
 * Loaded companies are kept in currentData and chosen ids in selectedCompanies, and each change to
 * either re-renders the list with a selection flag per company. Create opens a chat directly when
 * exactly one company is selected and otherwise moves to a dialog screen with the chosen ids.
 */
package ru.dramenia.app.presentation.chat.create

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.chat.ChatCreateParams
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.model.interactor.chat.ChatInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class ChatCreatePresenter @Inject constructor(
    private val companyInteractor: CompanyInteractor,
    private val chatInteractor: ChatInteractor,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val eventTracker: EventTracker,
    private val router: AppRouter
) : BasePresenter<ChatCreateView>() {

    /**
     * The page lambda reads filter at each request, so a refresh after onSearchType loads pages
     * for the new search text.
     */
    private val paginator = Paginator<Company>(
        { page -> companyInteractor.getCompanies(page, filter) },
        CompanyListViewController()
    )

    private val currentData = mutableListOf<Company>()
    /**
     * Ids stay selected across searches and refreshes, so a company that is filtered out of view
     * still counts toward onCreateClick.
     */
    private val selectedCompanies = mutableSetOf<Long>()
    /**
     * This is the last show flag from the paginator, reused when a selection toggle re-renders the
     * list without new data.
     */
    private var showData: Boolean = false
    private var searchText: String = ""

    private val filter: CompanyFilter get() = CompanyFilter(searchText)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Создание чатов"))
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onCreateClick() {
        // With ids {7} the chat is created at once, loading shows for the call, and this screen is
        // replaced by the chat. With {} or {7, 9} the ids go to the dialog screen instead.
        if (selectedCompanies.size == 1) {
            chatInteractor.createChat(ChatCreateParams(selectedCompanies.toLongArray(), ""))
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe(
                    { chatId -> router.replaceScreen("chat screen", ChatStartParams(chatId)) },
                    { throwable ->
                        errorHandler.proceed(throwable) { message ->
                            systemMessageNotifier.send(
                                message
                            )
                        }
                    }
                )
                .untilDestroy()
        } else {
            router.navigateTo("chat create dialog screen", ChatCreateDialogStartParams(selectedCompanies.toLongArray()))
        }
    }

    fun onSearchType(value: String) {
        // Repeating the current text does nothing, so only a real change triggers a refresh.
        if (searchText != value) {
            searchText = value
            refresh()
        }
    }

    fun onItemClick(company: Company) {
        val companyId = company.id
        // This toggles membership, so clicking company 7 twice leaves selectedCompanies as it was.
        if (selectedCompanies.contains(companyId)) {
            selectedCompanies.remove(companyId)
        } else {
            selectedCompanies.add(companyId)
        }
        showWrappedData()
    }

    private fun showWrappedData() {
        // Each call builds new wrappers from currentData, so the view gets a fresh list carrying
        // the current selection flags.
        val newData = currentData.map { CompanySelectionWrapper(it, selectedCompanies.contains(it.id)) }
        viewState.showCompanies(showData, newData)
    }

    inner class CompanyListViewController : Paginator.ViewController<Company> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // A null error passes a null message, so the view gets no text for that state.
            if (error != null) {
                errorHandler.proceed(error) { message ->
                    viewState.showEmptyError(show, message)
                }
            } else {
                viewState.showEmptyError(show, null)
            }
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { message ->
                systemMessageNotifier.send(message)
            }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Company>) {
            showData = show
            // advertisement entries (advertisement == 1) are left out of the list
            val filteredData = data.filter { it.advertisement == null || it.advertisement != 1}
            // Replacing rather than appending keeps currentData equal to the latest filtered list
            // the paginator sent.
            currentData.clear()
            currentData.addAll(filteredData)
            showWrappedData()
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }
}
