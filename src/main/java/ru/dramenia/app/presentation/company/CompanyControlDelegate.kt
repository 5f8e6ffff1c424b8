/*
 * Runs subscription and notification-toggle requests for companies inside
 * authInteractor.invokeWithAuthCheck. It keeps one Disposable per company id in each of two maps,
 * one for subscriptions and one for notifications. Starting a new request of the same kind for the
 * same company disposes the previous one. release disposes every request still tracked.
 */
package ru.dramenia.app.presentation.company

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor

class CompanyControlDelegate @Inject constructor(private val companyInteractor: CompanyInteractor,
                                                 private val authInteractor: AuthInteractor){

    private var subscriptionDisposables:HashMap<Long,Disposable> =HashMap()
    private var notificationDisposables:HashMap<Long,Disposable> =HashMap()

    fun setSubscription(companyId:Long,isSubscribed:Boolean,onSuccess:()->Unit,onError:(e:Throwable)->Unit){
        authInteractor.invokeWithAuthCheck{
            // Disposing the earlier request for this company means only the latest request's
            // onSuccess or onError fires.
            subscriptionDisposables[companyId]?.dispose()
            val disposable=companyInteractor
                    .setSubscription(companyId,isSubscribed)
                    .subscribe(onSuccess::invoke,onError::invoke)
            subscriptionDisposables[companyId]=disposable
        }
    }

    fun unsubscribe(companyId: Long,onSuccess: () -> Unit,onError: (e: Throwable) -> Unit){
        // Passes isSubscribed as false, reusing the same auth check and per-company request
        // tracking.
        setSubscription(companyId, false, onSuccess, onError)
    }

    fun toggleNotifications(companyId: Long,onSuccess: () -> Unit,onError: (e: Throwable) -> Unit){
        authInteractor.invokeWithAuthCheck{
            notificationDisposables[companyId]?.dispose()

            val disposable=companyInteractor
                    .toggleNotifications(companyId)
                    .subscribe(onSuccess::invoke,onError::invoke)

            notificationDisposables[companyId]=disposable
        }
    }

    /**
     * Disposes each stored subscription and notification request so none of their callbacks run
     * afterwards.
     */
    fun release(){
        subscriptionDisposables.forEach {
            it.value.dispose()
        }

        notificationDisposables.forEach {
            it.value.dispose()
        }
    }

}
