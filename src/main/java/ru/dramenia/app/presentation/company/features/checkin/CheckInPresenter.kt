/*
 * Drives a screen where the user picks a company branch and confirms a check-in. On first attach
 * it loads the company, shows it, and builds the selectable list from its branches or, if there
 * are none, from the company itself. Item clicks store the chosen id and redraw the list with that
 * row marked. Done sends the check-in for the chosen id, shows a loading flag while the request
 * runs, then posts the returned message and exits. All subscriptions are registered with
 * untilDestroy.
 */
package ru.dramenia.app.presentation.company.features.checkin

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class CheckInPresenter @Inject constructor(
    initParams: CompanyInitParams,
    private val companyInteractor: CompanyInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val router: AppRouter
) : BasePresenter<CheckInView>() {

    private val companyId: Long = initParams.companyId
    /**
     * Zero means no branch has been chosen, so onDoneClick sends companyId while this stays 0.
     */
    private var selectedBranchId: Long = 0L

    /**
     * Stays empty until loadCompany succeeds, so showWrappedData does nothing before then.
     */
    private var currentData: List<Company> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCompany()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onDoneClick() {
        // For example, with companyId 7 and no click, 7 is sent; after clicking branch 12, 12 is
        // sent.
        val selectedBranchId = if (selectedBranchId > 0L) selectedBranchId else companyId
        
        companyInteractor.addCheckIn(selectedBranchId)
            .doOnSubscribe {
                viewState.showLoading(true)
            }
            .doAfterTerminate {
                viewState.showLoading(false)
            }
            .subscribe({
                // The success value is passed straight to the notifier as the message to show.
                systemMessageNotifier.send(it)
                router.exit()
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
            .untilDestroy()
    }

    fun onItemClick(company: Company) {
        selectedBranchId = company.id
        // The whole list is rebuilt, so the previously chosen row loses its mark.
        showWrappedData()
    }

    private fun loadCompany() {
        companyInteractor.getCompany(companyId, true, true)
            .subscribe({
                viewState.showCompany(it)
                val branches = it.branches
                // A company without branches is offered as the only choice
                if (branches.isNullOrEmpty()) {
                    currentData = listOf(it)
                } else {
                    currentData = branches
                }
                showWrappedData()
            }, {

            })
            .untilDestroy()
    }

    private fun showWrappedData() {
        if (currentData.isEmpty()) return

        viewState.showBranches(currentData.map {
            // A row is marked only when its id equals selectedBranchId, so no row is marked before
            // the first click.
            CompanySelectionWrapper(it, it.id == selectedBranchId)
        })
    }
}
