/*
 * Ties sign-in state to navigation: repository auth changes become AuthState values merged with
 * the user state, authorize chains sign-in, user refresh and launch setup, and logout clears each
 * content repository's cached data. Profile and global config decide whether signing in is
 * mandatory, which in turn picks how unauthenticated actions and the auth screen are routed.
 */
package ru.dramenia.app.model.interactor.auth

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.ProfileConfig
import ru.dramenia.app.model.data.auth.AuthState
import ru.dramenia.app.model.data.auth.AuthUserState
import ru.dramenia.app.model.data.auth.Logout
import ru.dramenia.app.model.data.auth.SignedIn
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.repository.auth.AuthRepository
import ru.dramenia.app.model.repository.catalog.CatalogRepository
import ru.dramenia.app.model.repository.chat.ChatRepository
import ru.dramenia.app.model.repository.company.CompanyRepository
import ru.dramenia.app.model.repository.config.LaunchRepository
import ru.dramenia.app.model.repository.news.NewsRepository
import ru.dramenia.app.model.repository.user.UserRepository
import ru.dramenia.app.presentation.auth.AuthStartParams

class AuthInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val newsRepository: NewsRepository,
    private val companyRepository: CompanyRepository,
    private val chatRepository: ChatRepository,
    private val catalogRepository: CatalogRepository,
    private val launchRepository: LaunchRepository,
    private val profileConfig : ProfileConfig,
    private val globalConfig : GlobalConfig,
    private val router: AppRouter
) {

    /**
     * A true value maps to SignedIn and false to Logout carrying the isAuthRequired value read at
     * that emission; the casts give both branches the common AuthState type.
     */
    val authState = authRepository.authChangesObservable
        .map { if (it) SignedIn() as AuthState else Logout(isAuthRequired()) as AuthState }
    /**
     * Emits nothing until both sources have emitted at least once, then a fresh pair on every
     * later change of either.
     */
    val combinedState: Observable<AuthUserState> =
        Observables.combineLatest(
            authState,
            userRepository.userState
        ) { authState, userState ->
            AuthUserState(authState, userState)
        }

    fun isSignedIn() = authRepository.isSignedIn()

    fun isAuthRequired() = profileConfig.isAuthRequired

    fun getNeedFillProfile(): Boolean {
        return authRepository.isSignedIn() && profileConfig.needFillAllFields && !authRepository.isUserFill()
    }

    fun getUserAgreementLink() = authRepository.getUserAgreementLink()

    fun identify(phone: String) = authRepository.initPushToken(phone)

    fun authorize(phone: String, code: String): Completable {
        // Defer reads isSignedIn at subscription rather than at call time; an already signed-in
        // user skips the code check, and any error stops the user refresh and launch
        // initialization from running.
        return Completable.defer {
                if (!isSignedIn()) {
                   authRepository.authorize(phone, code)
                } else {
                    Completable.complete()
                }
        }.andThen(userRepository.refreshUser())
            .andThen(launchRepository.initialize())
    }

    fun logout() {
        authRepository.logout()
        // Cached data is cleared only when the repository still reports signed in after logout()
        // has run.
        if (authRepository.isSignedIn()) {
            authRepository.clearAuthData()
            userRepository.clearData()
            newsRepository.clearData()
            companyRepository.clearData()
            chatRepository.clearData()
            catalogRepository.clearData()
        }
        if(isAuthRequired()) {
            router.newRootScreen("authorize screen", AuthStartParams(true))
        }
    }

    /**
     * When signed out the action is dropped: nav-bar callers set a global flag, others receive an
     * AUTH_CHECK result of true.
     */
    fun invokeWithAuthCheck(isForNavBar : Boolean = false, action: () -> Unit) {
        if (authRepository.isSignedIn()) {
            action.invoke()
        } else {
            if (isForNavBar) {
                globalConfig.authRequired = true
            } else {
                router.sendResult(RequestCodes.AUTH_CHECK, true)
            }
        }
    }

    fun showAuthorization() {
        // Mandatory auth opens the screen as a new root; otherwise it is reached via navigateTo.
        if(isAuthRequired()) {
            router.newRootScreen("authorize screen", AuthStartParams(true))
        } else {
            router.navigateTo("authorize screen")
        }
    }
}
