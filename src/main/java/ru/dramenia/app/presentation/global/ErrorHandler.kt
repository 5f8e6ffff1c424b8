/*
 * Routes every request error one of two ways. A 401 from a signed-in user is pushed into a relay,
 * and the subscription made in init throttles it and calls logout on the UI thread. Any other
 * error is mapped to one message string and passed to the caller's listener. The relay
 * subscription is made in init, so it already exists when proceed is first called.
 */
package ru.dramenia.app.presentation.global

import com.jakewharton.rxrelay2.PublishRelay
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.net.ApiError
import ru.dramenia.app.model.data.net.ServerError
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.system.ResourceManager
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

/**
 * Turns any error of a request into the text to show, and signs the user out when the server
 * rejects the token. Messages come from the string config, so they follow the server's texts.
 *
 * A new handler is created for every injection point; each keeps its own sign-out subscription
 * for the lifetime of the app scope. resourceManager is taken for the Toothpick factory only.
 */
class ErrorHandler @Inject constructor(
    private val authInteractor: AuthInteractor,
    resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
    private val stringConfig: StringConfig
) {

    /**
     * A PublishRelay keeps no value, so logout is triggered only by 401s accepted after the init
     * subscription.
     */
    private val authErrorRelay = PublishRelay.create<Boolean>()

    init {
        subscribeOnAuthErrors()
    }

    /**
     * An HTTP 401 of a signed-in user only signs out (no message, since the screen is replaced);
     * every other error gives messageListener one message: the server's own text when it sent
     * one, a connection message for network failures, otherwise the generic loading error.
     */
    fun proceed(error: Throwable, messageListener: (String) -> Unit = {}) {
        error.printStackTrace()
        // The isSignedIn check sends a 401 for a signed-out user down the message path instead of
        // signing out.
        if (error is ServerError && error.errorCode == UNAUTHORIZED && authInteractor.isSignedIn()) {
            authErrorRelay.accept(true)
        } else {
            messageListener(getMessage(error))
        }
    }

    private fun getMessage(error: Throwable): String {
        // fetchData/fetchResult wrap the server's ErrorMessage into ApiError or, without an error
        // code, into a bare Throwable.
        val serverMessage = when {
            error is ApiError -> error.errorMessage
            // This is an exact class comparison, so subclasses such as IOException never count as
            // carrying a server text here.
            error.javaClass == Throwable::class.java -> error.message
            else -> null
        }
        return when {
            // Example: an ApiError whose errorMessage is blank skips this branch and gets the
            // connection or generic text by its type.
            !serverMessage.isNullOrBlank() -> serverMessage
            error is IOException -> stringConfig.getString(KEY_NO_CONNECTION)
            else -> stringConfig.getString(KEY_DATA_LOAD)
        }
    }

    /**
     * Several requests failing together sign out once; logout navigates, so it runs on the UI
     * thread.
     */
    private fun subscribeOnAuthErrors() {
        // throttleFirst passes the first 401 and drops the rest for 50 ms. Example: 401s at 0, 20
        // and 70 ms log out twice, at 0 and at 70.
        authErrorRelay
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .subscribe({ authInteractor.logout() }, {})
    }

    private companion object {
        const val UNAUTHORIZED = 401
        const val THROTTLE_MS = 50L
        const val KEY_NO_CONNECTION = "error_no_server_connection_description"
        const val KEY_DATA_LOAD = "error_data_load"
    }
}
