/*
 * Drives the appointments list screen: a Paginator requests pages of appointments for the optional
 * company id and reports each loading, data, empty and error change through the inner view
 * controller, which forwards it to the view state. The first view attach logs a screen-open
 * analytics event and then starts the first load; later loads come from refresh and loadNextPage.
 * Cancelling an appointment triggers a reload once the cancel call ends. Navigation goes through
 * the router, and onDestroy releases the paginator.
 */
package ru.dramenia.app.presentation.appointment

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.appointment.Appointment
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.model.interactor.appointment.AppointmentInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.review.ReviewCreateInitParams

@InjectViewState
class AppointmentsPresenter @Inject constructor(
        initParams: InitParams,
        private val appointmentInteractor: AppointmentInteractor,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val errorHandler: ErrorHandler,
        private val eventTracker: EventTracker,
        private val router: AppRouter
) : BasePresenter<AppointmentsView>() {

    data class InitParams(val companyId: Long?)

    /**
     * May be null; it is passed unchanged to every page request.
     */
    private val companyId = initParams.companyId

    /**
     * The paginator is built with the presenter, but no request runs until refresh or loadNewPage
     * is called. The page number in requestFactory is chosen by Paginator, not by this class.
     */
    private val paginator: Paginator<Appointment> = Paginator(
            requestFactory = { page -> appointmentInteractor.getAppointments(page, companyId) },
            viewController = AppointmentsViewController()
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The event is sent before refresh, so it is logged even if the first load fails.
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Список записей"))
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here ties the paginator's lifetime to the presenter's, after the base class
        // has run its own teardown.
        paginator.release()
    }

    fun onAppointmentReviewClick(reviewObject: ReviewObject) {
        // The screen is looked up by this key string, and the review object travels wrapped in
        // ReviewCreateInitParams.
        router.navigateTo("company review create screen", ReviewCreateInitParams(reviewObject))
    }

    fun onCancelClick(appointmentId: Long) {
        // The list reloads whether cancelling succeeds or fails, because doAfterTerminate runs on
        // both outcomes. Any error is shown as a system message.
        appointmentInteractor
                .cancelAppointment(appointmentId)
                .doAfterTerminate { refresh() }
                .subscribe({}, { error -> errorHandler.proceed(error) { systemMessageNotifier.send(it) } })
                .untilDestroy()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Inner, so it can reach the enclosing presenter's viewState and errorHandler.
     */
    inner class AppointmentsViewController : Paginator.ViewController<Appointment> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        /**
         * With an error, the handler turns the Throwable into a message string before the view
         * sees it. Without one, the flag is passed with a null message, for example when hiding
         * the error state.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            } else {
                viewState.showEmptyError(show, null)
            }
        }

        /**
         * Sent through the notifier rather than the view state, so this message is not queued for
         * replay to a reattached view.
         */
        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) {
                systemMessageNotifier.send(it)
            }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Appointment>) {
            viewState.showAppointments(show, data)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }
}
