/*
 * Exposes a stream that refreshes the push token each time authentication changes. The constructor
 * arguments are used only to build that stream.
 */
package ru.dramenia.app.model.interactor.notification

import io.reactivex.Observable
import ru.dramenia.app.model.repository.auth.AuthRepository
import ru.dramenia.app.model.repository.notification.NotificationRepository
import javax.inject.Inject

class NotificationInteractor @Inject constructor(notificationRepository: NotificationRepository,
                                                 authRepository: AuthRepository) {


    /**
     * Nothing happens until this is subscribed. flatMap keeps earlier token updates running when a
     * new auth change arrives.
     */
    fun getPushToken(): Observable<Unit> = pushToken

    // Each auth change triggers a push token update
    private val pushToken: Observable<Unit> = authRepository.authChangesObservable
            .flatMap { notificationRepository.updatePushToken() }
}
