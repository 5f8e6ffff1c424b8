/*
 * Toothpick module for app-wide bindings: config interfaces mapped to their default classes, the
 * Retrofit instance, the socket client, one API service per server area, the error handler,
 * interactors and repositories. Most bindings create their object lazily on first injection and
 * then reuse it within the scope that installs the module. Classes bound to themselves get their
 * dependencies from these bindings or from a parent scope. The module needs a GlobalConfig at
 * construction, so it can only be built once that config can be read.
 */
package ru.dramenia.app.di.module

import retrofit2.Retrofit

import ru.dramenia.app.di.provider.server.RetrofitProvider
import ru.dramenia.app.di.provider.service.AppointmentServiceProvider
import ru.dramenia.app.di.provider.service.AttachmentServiceProvider
import ru.dramenia.app.di.provider.service.AuthServiceProvider
import ru.dramenia.app.di.provider.service.CatalogServiceProvider
import ru.dramenia.app.di.provider.service.ChatServiceProvider
import ru.dramenia.app.di.provider.service.CompanyServiceProvider
import ru.dramenia.app.di.provider.service.DynamicEntityServiceProvider
import ru.dramenia.app.di.provider.service.LocalityServiceProvider
import ru.dramenia.app.di.provider.service.NewsServiceProvider
import ru.dramenia.app.di.provider.service.OrderServiceProvider
import ru.dramenia.app.di.provider.service.PromoServiceProvider
import ru.dramenia.app.di.provider.service.RequestServiceProvider
import ru.dramenia.app.di.provider.service.UserServiceProvider
import ru.dramenia.app.domain.config.DefaultBonusCardConfig
import ru.dramenia.app.domain.config.DefaultChatConfig
import ru.dramenia.app.domain.config.DefaultCompanyConfig
import ru.dramenia.app.domain.config.DefaultFeedConfig
import ru.dramenia.app.domain.config.DefaultMainScreenConfig
import ru.dramenia.app.domain.config.DefaultOrderConfig
import ru.dramenia.app.domain.config.DefaultProductConfig
import ru.dramenia.app.domain.config.DefaultProfileConfig
import ru.dramenia.app.model.config.BonusCardConfig
import ru.dramenia.app.model.config.ChatConfig
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.OrderConfig
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.model.config.ProfileConfig
import ru.dramenia.app.model.data.net.service.AppointmentService
import ru.dramenia.app.model.data.net.service.AttachmentService
import ru.dramenia.app.model.data.net.service.AuthService
import ru.dramenia.app.model.data.net.service.CatalogService
import ru.dramenia.app.model.data.net.service.ChatService
import ru.dramenia.app.model.data.net.service.CompanyService
import ru.dramenia.app.model.data.net.service.DynamicEntityService
import ru.dramenia.app.model.data.net.service.LocalityService
import ru.dramenia.app.model.data.net.service.NewsService
import ru.dramenia.app.model.data.net.service.OrderService
import ru.dramenia.app.model.data.net.service.PromoService
import ru.dramenia.app.model.data.net.service.RequestService
import ru.dramenia.app.model.data.net.service.UserService
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.repository.auth.AuthRepository
import ru.dramenia.app.model.repository.catalog.CatalogRepository
import ru.dramenia.app.model.repository.chat.ChatRepository
import ru.dramenia.app.model.repository.company.CompanyRepository
import ru.dramenia.app.model.repository.news.NewsRepository
import ru.dramenia.app.model.repository.notification.NotificationRepository
import ru.dramenia.app.model.repository.request.RequestRepository
import ru.dramenia.app.model.repository.user.UserRepository
import ru.dramenia.app.model.socket.SocketClient
import ru.dramenia.app.model.socket.SocketClientDefaultImpl
import ru.dramenia.app.model.socket.SocketClientDotNet
import ru.dramenia.app.model.socket.SocketClientDotNetCore
import ru.dramenia.app.model.socket.SocketMessagesController
import ru.dramenia.app.presentation.global.ErrorHandler
import toothpick.config.Module

/**
 * globalConfig is not stored: it is read once in init to pick the socket client class, so a
 * changed SignalR setting takes effect only when a new AppModule is built.
 */
class AppModule(globalConfig: GlobalConfig) : Module() {

    companion object {
        /**
         * Accepted values of the mobileAppConfig_librarySignalR parameter, matched in the when
         * below by exact, case-sensitive string equality.
         */
        private const val SIGNAL_R_DOT_NET = "dotnet"
        private const val SIGNAL_R_DOT_NET_CORE = "dotnetcore"
    }

    init {
        // Global config
        bind(OrderConfig::class.java).to(DefaultOrderConfig::class.java).singleton()
        // Each config binding creates its Default class once, on first injection, and hands that
        // one object to every later injection in the scope.
        bind(CompanyConfig::class.java).to(DefaultCompanyConfig::class.java).singleton()
        bind(BonusCardConfig::class.java).to(DefaultBonusCardConfig::class.java).singleton()
        bind(FeedConfig::class.java).to(DefaultFeedConfig::class.java).singleton()
        bind(ChatConfig::class.java).to(DefaultChatConfig::class.java).singleton()
        bind(ProfileConfig::class.java).to(DefaultProfileConfig::class.java).singleton()
        bind(ProductConfig::class.java).to(DefaultProductConfig::class.java).singleton()
        bind(MainScreenConfig::class.java).to(DefaultMainScreenConfig::class.java).singleton()

        // Server
        bind(Retrofit::class.java).toProvider(RetrofitProvider::class.java).providesSingleton()

        // Socket
        bind(SocketMessagesController::class.java).toInstance(SocketMessagesController())
        // Chooses the SignalR client class from the global config. Example: "dotnetcore" yields
        // SocketClientDotNetCore, "dotnet" yields SocketClientDotNet, and any other value,
        // including "DotNet" with different casing, falls back to SocketClientDefaultImpl.
        val socketClientClass = when(globalConfig.getStringParam("mobileAppConfig_librarySignalR")) {
            SIGNAL_R_DOT_NET_CORE -> SocketClientDotNetCore::class.java
            SIGNAL_R_DOT_NET -> SocketClientDotNet::class.java
            else -> SocketClientDefaultImpl::class.java
        }
        // Only the class is fixed here; the chosen client is instantiated lazily on first
        // injection and shared afterwards, so its own dependencies must be resolvable at that
        // moment.
        bind(SocketClient::class.java).to(socketClientClass).singleton()

        // Api
        bind(AuthService::class.java).toProvider(AuthServiceProvider::class.java).providesSingleton()
        // Each service comes from its own provider class; providesSingleton caches the first
        // object the provider returns, so all injections share one service object per scope.
        bind(NewsService::class.java).toProvider(NewsServiceProvider::class.java).providesSingleton()
        bind(ChatService::class.java).toProvider(ChatServiceProvider::class.java).providesSingleton()
        bind(UserService::class.java).toProvider(UserServiceProvider::class.java).providesSingleton()
        bind(CompanyService::class.java).toProvider(CompanyServiceProvider::class.java).providesSingleton()
        bind(LocalityService::class.java).toProvider(LocalityServiceProvider::class.java).providesSingleton()
        bind(CatalogService::class.java).toProvider(CatalogServiceProvider::class.java).providesSingleton()
        bind(RequestService::class.java).toProvider(RequestServiceProvider::class.java).providesSingleton()
        bind(PromoService::class.java).toProvider(PromoServiceProvider::class.java).providesSingleton()
        bind(AttachmentService::class.java).toProvider(AttachmentServiceProvider::class.java).providesSingleton()
        bind(OrderService::class.java).toProvider(OrderServiceProvider::class.java).providesSingleton()
        bind(DynamicEntityService::class.java).toProvider(DynamicEntityServiceProvider::class.java).providesSingleton()
        bind(AppointmentService::class.java).toProvider(AppointmentServiceProvider::class.java).providesSingleton()

        // Error handler
        bind(ErrorHandler::class.java).singleton()

        // Interactors
        bind(AuthInteractor::class.java).singleton()
        // This and the other interactors and repositories are bound to their own class, so
        // Toothpick builds each through its injectable constructor once and reuses it; a new
        // constructor dependency needs a binding here or in a parent scope.
        bind(UserInteractor::class.java).singleton()

        // Repositories
        bind(AuthRepository::class.java).singleton()
        bind(UserRepository::class.java).singleton()
        bind(NewsRepository::class.java).singleton()
        bind(CompanyRepository::class.java).singleton()
        bind(NotificationRepository::class.java).singleton()
        bind(ChatRepository::class.java).singleton()
        bind(CatalogRepository::class.java).singleton()
        bind(RequestRepository::class.java).singleton()
    }
}
