/*
 * Sends this device's push token, OS release and screen size to the user service. updatePushToken
 * wraps the Firebase instance-id task in an Observable that emits one token string and then
 * completes. It then flatMaps that string into the device-info call, which runs on the io
 * scheduler and is observed on ui. The screen size is read once, lazily, the first time the call
 * is built.
 */
package ru.dramenia.app.model.repository.notification

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Observable
import javax.inject.Inject
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.model.data.net.service.UserService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class NotificationRepository @Inject constructor(
        private val context: Context,
        private val userService: UserService,
        private val schedulers: SchedulersProvider
) {

    /**
     * If the window service is unavailable, the Point keeps its default 0×0, and those zeros are
     * what get sent.
     */
    private val deviceScreenSize: Point by lazy {
        val point = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
            it.defaultDisplay.getSize(point)
        }
        return@lazy point
    }

    fun updatePushToken(): Observable<Unit> {
        return Observable.create<String> { emitter ->
            FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener {
                        if (it.isSuccessful) {
                            // A successful task with no result also yields an empty string, so the
                            // device info is still sent without a token.
                            emitter.onNext(it.result?.token ?: "")
                        } else {
                            // Failure is turned into an empty token rather than an error, so the
                            // chain never errors at this step.
                            emitter.onNext("")
                        }

                        // Completing right after the single emission lets the outer Observable
                        // finish once the inner service call completes.
                        emitter.onComplete()
                    }
        }
                .flatMap {
                    // fetchResult gives a Completable, so toObservable emits no items and
                    // subscribers see only completion or an error.
                    userService.updateDeviceInfo(
                            "ANDROID",
                            Build.VERSION.RELEASE,
                            it,
                            deviceScreenSize.x,
                            deviceScreenSize.y
                    )
                            .fetchResult()
                            .toObservable<Unit>()
                            .subscribeOn(schedulers.io())
                }
                .observeOn(schedulers.ui())
    }
}
