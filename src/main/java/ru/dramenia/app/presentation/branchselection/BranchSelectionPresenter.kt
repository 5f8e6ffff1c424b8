/*
 * Lets the user pick one branch of a company and passes the chosen id back through the router. On
 * first view attach it loads the company by companyId. The list shown is either the parent's
 * branches narrowed to branchesIds, or the company alone. Each click stores the id and re-sends
 * the whole list with the new selected flag, and Done reports the id only once something has been
 * chosen.
 */
package ru.dramenia.app.presentation.branchselection

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class BranchSelectionPresenter @Inject constructor(
    initParams: CompanyInitParams,
    private val companyInteractor: CompanyInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier
) :
    BasePresenter<BranchSelectionView>() {

    private val companyId: Long = initParams.companyId
    private val branchesIds: LongArray = initParams.branchesIds

    private var currentData: List<Company> = emptyList()

    /**
     * 0 means nothing has been chosen yet, and onDoneClick ignores that value.
     */
    private var selectedBranchId: Long = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCompany()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onItemClick(company: Company) {
        selectedBranchId = company.id
        showWrappedData()
    }

    fun onDoneClick() {
        if (selectedBranchId > 0) {
            router.sendResult(RequestCodes.BRANCH_SELECTION, selectedBranchId)
        }
    }

    private fun loadCompany() {
        // A failed load leaves currentData empty and is told as a system message.
        val disposable = companyInteractor.getCompany(companyId, true, true)
            .subscribe({ company ->
                currentData = if (company.isParent) {
                    // Null branches, or no branch id found in branchesIds, leave the list empty,
                    // and then nothing is shown.
                    company.branches?.filter { branchesIds.contains(it.id) } ?: emptyList()
                } else {
                    listOf(company)
                }
                showWrappedData()
            }, { errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) } })
        untilDestroy(disposable)
    }

    private fun showWrappedData() {
        if (currentData.isEmpty()) return
        // With ids [5, 7] and 7 selected, the view gets (5, false) and (7, true).
        viewState.showBranches(currentData.map { CompanySelectionWrapper(it, it.id == selectedBranchId) })
    }
}
