/*
 * Drives app start-up. init runs the launch repository's initialization once, rebuilds the
 * Toothpick app scope, sets up analytics and then marks the interactor initialized. refresh reads
 * that same flag, so it does nothing until init has completed and the user is signed in. A new
 * refresh call replaces any earlier one still running.
 */
package ru.dramenia.app.model.interactor.launch

import android.app.Application
import android.content.Context
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import ru.dramenia.app.di.module.AnalyticsModule
import ru.dramenia.app.di.module.AppModule
import ru.dramenia.app.domain.UpdateMode
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.repository.config.LaunchRepository
import ru.dramenia.app.model.system.schedulers.SchedulersProvider
import toothpick.Toothpick

class LaunchInteractor @Inject constructor(
        private val context: Context,
        val launchRepository: LaunchRepository,
        val schedulers: SchedulersProvider,
        private val globalConfig: GlobalConfig
) {

    var initialized: Boolean = false
    private var initDisposable: Disposable = Disposables.disposed()
    private var refreshDisposable: Disposable = Disposables.disposed()

    fun init(): Completable {
        // Deferred so the initialized flag is read at subscription time. The flag is set only
        // after initialize completes, so two subscriptions made before then both run initialize.
        return Completable.defer {
            if (initialized) {
                Completable.complete()
            } else {
                launchRepository.initialize()
                        .subscribeOn(schedulers.io())
                        .doOnComplete {
                            reopenAppScope()
                            initialized = true
                        }
            }
        }.observeOn(schedulers.ui())
    }

    fun refresh() {
        // Disposing the previous subscription first cancels an unfinished refresh.
        refreshDisposable.dispose()
        refreshDisposable = Completable.defer {
            if (initialized && launchRepository.isSignedIn)
                launchRepository.refresh()
            else Completable.complete()
        }
                .subscribe()
    }

    fun checkForUpdates(): UpdateMode = launchRepository.checkForUpdate()

    fun checkForAdult(): Boolean = launchRepository.checkForAdult()

    internal fun reopenAppScope() {
        // The app scope is closed and reopened as a child of launch_scope, so AppModule is
        // installed again with the current globalConfig.
        Toothpick.closeScope("app_scope")
        Toothpick.openScopes("launch_scope", "app_scope").installModules(AppModule(globalConfig))
        initializeDynamicDependencies()
    }

    private fun initializeDynamicDependencies() {
        // Metrica is activated only when the config holds a non-blank key, while AnalyticsModule
        // is installed either way.
        globalConfig.getStringParam("mobileAppConfig_apiKeyYandexAppMetrica")
                ?.let {
                    if (it.isNotBlank()) {
                        val metricaConfig = YandexMetricaConfig.newConfigBuilder(it)
                                .withLogs()
                                .build()
                        YandexMetrica.activate(context, metricaConfig)
                        YandexMetrica.enableActivityAutoTracking(context.applicationContext as Application)
                    }
                }
        Toothpick.openScope("app_scope").installModules(AnalyticsModule())
    }

}
