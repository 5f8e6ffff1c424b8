/*
 * Keeps the user's sign-in state and runs the phone-and-code login against AuthService. The token
 * lives in AuthHolder, and authChangesRelay broadcasts whether a non-empty token exists, delivered
 * on the UI scheduler. Login has two steps: initPushToken fetches the push token and calls
 * identify, then authorize exchanges phone and code for a token that saveAuthData stores. logout
 * only sends the server request, and clearAuthData resets the local state.
 */
package ru.dramenia.app.model.repository.auth

import android.content.Context
import android.provider.Settings

import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.rxrelay2.BehaviorRelay
import com.yandex.metrica.YandexMetrica

import io.objectbox.BoxStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.data.entity.UserEntity
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.response.AuthResponse
import ru.dramenia.app.model.data.net.service.AuthService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

/**
 * Репозиторий аутентификации.
 */
class AuthRepository @Inject constructor(
        private val context: Context,
        private val service: AuthService,
        private val authHolder: AuthHolder,
        private val boxStore: BoxStore,
        private val schedulers: SchedulersProvider) {

    /**
     * Seeded with the state at construction time, so every new subscriber gets the current value
     * at once.
     */
    private val authChangesRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(isSignedIn())
    /**
     * Read again on each access; a null ANDROID_ID becomes "", which is then sent to
     * identification and authentication.
     */
    private val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    /**
     * Starts already disposed, so the dispose call in the first logout does nothing.
     */
    private var logoutDisposable: Disposable = Disposables.disposed()

    /**
     * Данные об изменении авторизации.
     */
    val authChangesObservable: Observable<Boolean> =
            authChangesRelay.hide().observeOn(schedulers.ui())

    /**
     * True only for a non-null, non-empty token: null or "" both give false.
     */
    fun isSignedIn() = authHolder.token.isNullOrEmpty().not()

    /**
     * Метод вернёт true, если пользователь заполнил все необходимые поля в своём профиле.
     */
    fun isUserFill() = boxStore.boxFor(UserEntity::class.java).all.firstOrNull()?.let { user ->
        user.appeal.isNullOrBlank().not() &&
                user.birthday != null &&
                user.locality.target != null
    } != false

    /**
     * Подготовка аутентификации с использованием формы телефона с указанием токена для отправки push уведомлений.
     *
     * @param phone номер телефона.
     */
    fun initPushToken(phone: String): Single<ApiResponseEmpty> =
            Single.create<String> { emitter ->
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                    var pushToken = ""
                    // A failed instance-id task is not an error; the empty token still flows into
                    // identify, so identification goes ahead without a push token.
                    if (task.isSuccessful) pushToken =
                            task.result?.token ?: ""

                    // Emitted exactly once per task completion, whether the task succeeded or
                    // failed, so the Single always succeeds.
                    emitter.onSuccess(pushToken)
                }
            }
                    .subscribeOn(schedulers.io())
                    .flatMap { pushToken ->
                        identify(phone, pushToken)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.ui())
                    }
                    .observeOn(schedulers.ui())

    /**
     * Возвращает ссылку на пользовательское соглашение.
     */
    fun getUserAgreementLink(): Single<String> =
            fetchData(service.getUserAgreementLink())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())

    /**
     * Identification.
     */
    fun identify(phone: String, token: String): Single<ApiResponseEmpty> =
            service.identification(phone, deviceId, token)

    /**
     * Аутентификация.
     */
    fun authorize(phone: String, code: String): Completable =
            fetchData(service.authentication(phone, code, deviceId))
                    .doOnSuccess { saveAuthData(it) }
                    .ignoreElement()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())

    /**
     * Выход из аккаунта.
     */
    fun logout() {
        // Cancels any logout request still in flight, so only the latest one is kept.
        logoutDisposable.dispose()
        // The token argument is read when logout() is called, so calling clearAuthData first would
        // send null. Both handlers are empty, so neither the result nor any error reaches the
        // caller.
        logoutDisposable = fetchResult(service.logout(authHolder.token))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ }, { })
    }

    /**
     * Сброс данных авторизации.
     */
    fun clearAuthData() {
        // Clearing the token makes isSignedIn return false from here on.
        authHolder.token = null
        // Observers of authChangesObservable then receive false on the UI scheduler.
        authChangesRelay.accept(false)
    }

    /**
     * Сохранение данных об авторизации пользователя.
     */
    private fun saveAuthData(data: AuthResponse) {
        // Stored before the relay emits, so an observer that calls isSignedIn on receiving true
        // already sees the token.
        authHolder.token = data.token
        // The numeric user id is converted to a string to serve as the analytics profile id.
        YandexMetrica.setUserProfileID(data.id.toString())
        authChangesRelay.accept(true)
    }
}
