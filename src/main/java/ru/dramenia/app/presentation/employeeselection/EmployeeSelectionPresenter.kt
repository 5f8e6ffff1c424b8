/*
 * Loads a service and then the employees available for it, keeps the id of the tapped employee,
 * and pushes a list with a selection flag per employee to the view. The service request comes
 * first, and the employee request starts only from its success callback. The two disposables are
 * replaced on every reload and disposed on destroy. The cached employee list decides whether a
 * load shows full-screen progress and errors, or a refresh indicator and a system message.
 * Continue passes the company, service and selected employee ids on to time slot selection.
 */
package ru.dramenia.app.presentation.employeeselection

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.catalog.Employee
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionStartParams

@InjectViewState
class EmployeeSelectionPresenter @Inject constructor(
    initParams: InitParams,
    private val catalogInteractor: CatalogInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val attachmentClickDelegate: AttachmentClickDelegate
) : BasePresenter<EmployeeSelectionView>() {

    /**
     * Set only by a successful service request in loadEmployees and sent with every showEmployees
     * call, so it stays null until then.
     */
    private var currentService: Service? = null

    /**
     * Null means no employee is chosen, and onContinueClick passes it on unchanged.
     */
    private var selectedEmployeeId: Long? = null

    /**
     * True after a load that returned at least one employee, and false after an empty result or
     * after a failed first load.
     */
    private var showData = false
    private val companyId = initParams.companyId
    private val serviceId = initParams.serviceId
    private var currentEmployees: List<Employee> = listOf()

    /**
     * Starting in the disposed state lets loadEmployees and onDestroy call dispose() before any
     * request has been made.
     */
    private var employeeDisposable: Disposable = Disposables.disposed()
    private var serviceDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loading starts once per presenter, not on every reattach, because the view state replays
        // the last commands to a new view.
        loadEmployees()
    }

    override fun onDestroy() {
        super.onDestroy()

        employeeDisposable.dispose()
        serviceDisposable.dispose()
    }

    //region input

    fun onItemClick(employee: Employee) {
        selectedEmployeeId = employee.id
        viewState.showSelectionState(selectedEmployeeId != null)
        // Rebuilds the whole list, so the row selected before loses its flag: clicking id 7 after
        // id 3 leaves only 7 marked.
        showWrappedData()
    }

    fun refresh() {
        loadEmployees()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onEmployeeAvatarClick(avatar: String) = attachmentClickDelegate.onImageClick(avatar)

    fun onContinueClick() {
        router.navigateTo(
            "time slot selection screen",
            TimeSlotSelectionStartParams(companyId, serviceId, selectedEmployeeId)
        )
    }

    //endregion

    //region view state

    private fun showWrappedData() {
        viewState.showEmployees(showData, getWrappedEmployees(), currentService)
    }

    //endregion

    //region data

    private fun getWrappedEmployees(): List<EmployeeSelectionWrapper> {
        val employees = currentEmployees.map {
            // With selectedEmployeeId 5, only the employee whose id is 5 is marked; with null,
            // every row is false.
            val isSelected = selectedEmployeeId?.let { employeeId -> it.id == employeeId } ?: false
            EmployeeSelectionWrapper(it, isSelected)
        }
        return employees
    }

    private fun loadEmployees() {
        // Cancels any chain still running, so repeated refreshes never deliver two results.
        serviceDisposable.dispose()
        serviceDisposable = catalogInteractor.getProductId(companyId, serviceId)
            .subscribe({ product ->
                currentService = product as Service

                // The employee request needs currentService to be set first, which is why it is
                // started inside the service callback.
                employeeDisposable.dispose()
                employeeDisposable = catalogInteractor.getAvailableParams(
                    null, companyId, serviceId
                )
                    .doOnSubscribe {
                        viewState.showEmptyView(false)
                        viewState.showEmptyError(false)

                        // The first load shows full-screen progress, while a reload over a list
                        // already shown uses the refresh indicator.
                        if (currentEmployees.isEmpty()) {
                            viewState.showEmptyProgress(true)
                        } else {
                            viewState.showRefreshProgress(true)
                        }
                    }
                    .doAfterTerminate {
                        // Runs after success or error, so both indicators are cleared on either
                        // path.
                        viewState.showRefreshProgress(false)
                        viewState.showEmptyProgress(false)
                    }
                    .subscribe({
                        showData = !it.employees.isEmpty()
                        currentEmployees = it.employees

                        if (currentEmployees.isEmpty()) {
                            viewState.showEmptyView(true)
                        }

                        showWrappedData()
                    }, {
                        // With nothing shown yet, a failure becomes the empty-screen error.
                        // Otherwise the old list stays visible and the error goes to the notifier.
                        if (currentEmployees.isEmpty()) {
                            viewState.showEmptyError(true)
                            showData = false
                        } else {
                            errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                        }

                        // Sends the list again so the view gets the updated showData flag.
                        showWrappedData()
                    })
            }, {
                // If the service request fails, the employee request is never started, so no
                // progress was shown and there is no list to redraw.
                if (currentEmployees.isEmpty()) {
                    viewState.showEmptyError(true)
                } else {
                    errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                }
            })
    }

    //endregion

    data class InitParams(val companyId: Long, val serviceId: Long)
}
