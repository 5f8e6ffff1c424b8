/*
 * Toothpick module for bindings needed from app start: the Android context, schedulers, stored
 * settings and config, JSON and HTTP clients, the API path, location access, the ObjectBox store,
 * navigation, the launch interactor, auth storage and app-wide notifiers and controllers. Some
 * objects are created right away when the module is built, such as the schedulers, RxLocation, the
 * Cicerone pair and the notifiers; the rest are created lazily by Toothpick on first injection.
 * GlobalConfig, which AppModule needs as a constructor argument, is bound here to ConfigPrefs.
 */
package ru.dramenia.app.di.module

import android.content.Context

import com.google.gson.Gson
import com.patloew.rxlocation.RxLocation

import io.objectbox.BoxStore

import okhttp3.OkHttpClient

import ru.dramenia.app.di.ApiPath
import ru.dramenia.app.di.provider.DataStoreProvider
import ru.dramenia.app.di.provider.server.ApiPathProvider
import ru.dramenia.app.di.provider.server.GsonProvider
import ru.dramenia.app.di.provider.server.OkHttpClientProvider
import ru.dramenia.app.domain.config.DefaultDemoConfig
import ru.dramenia.app.domain.config.DefaultServerConfig
import ru.dramenia.app.model.config.DemoConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.config.ServerConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.data.auth.CurrentUserHolder
import ru.dramenia.app.model.data.settings.LocalSettingsHolder
import ru.dramenia.app.model.data.storage.AuthPrefs
import ru.dramenia.app.model.data.storage.ConfigPrefs
import ru.dramenia.app.model.data.storage.MenuButtonsPrefs
import ru.dramenia.app.model.data.storage.SettingsPrefs
import ru.dramenia.app.model.data.storage.StringPrefs
import ru.dramenia.app.model.interactor.launch.LaunchInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.model.system.schedulers.AppSchedulers
import ru.dramenia.app.model.system.schedulers.SchedulersProvider
import ru.dramenia.app.presentation.global.FeedTabController
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.HomeTabController
import ru.dramenia.app.presentation.global.LocalitySelectionNotifier
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

import toothpick.config.Module

class LaunchModule(context: Context) : Module() {

    init {
        // The given context is kept for as long as this module's scope lives and is also handed to
        // RxLocation below.
        bind(Context::class.java).toInstance(context)
        bind(SchedulersProvider::class.java).toInstance(AppSchedulers())

        // Settings
        bind(LocalSettingsHolder::class.java).to(SettingsPrefs::class.java).singleton()
        bind(ServerConfig::class.java).to(DefaultServerConfig::class.java).singleton()
        bind(GlobalConfig::class.java).to(ConfigPrefs::class.java).singleton()
        bind(StringConfig::class.java).to(StringPrefs::class.java).singleton()
        bind(MenuButtonsHolder::class.java).to(MenuButtonsPrefs::class.java).singleton()
        bind(DemoConfig::class.java).to(DefaultDemoConfig::class.java).singleton()

        // Providers
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()
        bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java).providesSingleton()
        // The API path String is bound under the ApiPath qualifier, so only injection points
        // annotated with it receive this value. Without providesSingleton the result is not cached
        // by this binding, unlike Gson and OkHttpClient above.
        bind(String::class.java)
                .withName(ApiPath::class.java)
                .toProvider(ApiPathProvider::class.java)
        bind(RxLocation::class.java).toInstance(RxLocation(context))
        bind(BoxStore::class.java).toProvider(DataStoreProvider::class.java).providesSingleton()

        // Navigation
        val cicerone = Cicerone.create(AppRouter())
        // Router and navigator holder come from one Cicerone object, so commands sent through the
        // router reach whatever navigator is currently set on the holder.
        bind(AppRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)

        // Interactors
        bind(LaunchInteractor::class.java).singleton()
        // Stores
        bind(AuthHolder::class.java).to(AuthPrefs::class.java).singleton()
        bind(CurrentUserHolder::class.java).to(AuthPrefs::class.java).singleton()
        //holders
        bind(SystemMessageNotifier::class.java).toInstance(SystemMessageNotifier())
        bind(LocalitySelectionNotifier::class.java).toInstance(LocalitySelectionNotifier())
        bind(GlobalMenuController::class.java).toInstance(GlobalMenuController())
        bind(HomeTabController::class.java).toInstance(HomeTabController())
        bind(FeedTabController::class.java).toInstance(FeedTabController())
    }
}
