/*
 * Extensions that fail an Rx chain with NoAuthException when no user is signed in and otherwise
 * return it unchanged.
 */
@file:JvmName("AuthInteractorKt")

package ru.dramenia.app.model.interactor.auth

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.dramenia.app.model.exception.NoAuthException

fun Completable.withCheckAuth(
        authInteractor: AuthInteractor): Completable {
    // Compose applies the lambda immediately, so the sign-in check runs once when withCheckAuth is
    // called, not on each subscription.
    return this.compose {
        if (authInteractor.isSignedIn()) {
            this
        } else {
            // The original chain is not returned in this branch, so it is never subscribed.
            Completable.error(NoAuthException())
        }
    }
}

fun <T> Observable<T>.withCheckAuth(
        authInteractor: AuthInteractor): Observable<T> {
    return this.compose {
        if (authInteractor.isSignedIn()) {
            this
        } else {
            Observable.error(NoAuthException())
        }
    }
}

fun <T> Single<T>.withCheckAuth(
        authInteractor: AuthInteractor): Single<T> {
    return this.compose {
        if (authInteractor.isSignedIn()) {
            this
        } else {
            Single.error(NoAuthException())
        }
    }
}
