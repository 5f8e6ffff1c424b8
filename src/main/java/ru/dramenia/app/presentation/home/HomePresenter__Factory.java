/*
 * Builds a HomePresenter by resolving fourteen collaborators from the given scope and calling the
 * constructor with them in declared order. These include interactors, messaging and error
 * handling, analytics, the router, a socket client, the home tab controller, three config objects
 * and the DynamicButtonClickDelegate. Resolving the delegate runs its own factory, which resolves
 * ErrorHandler again. So when neither type is bound in the scope, one HomePresenter creation
 * yields two separate ErrorHandler instances. The caller's scope is kept and all annotation flags
 * are false, so the presenter is not cached.
 */
package ru.dramenia.app.presentation.home;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HomePresenter__Factory implements Factory<HomePresenter> {
  @Override
  public ru.dramenia.app.presentation.home.HomePresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) scope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.chat.ChatInteractor chatInteractor = (ru.dramenia.app.model.interactor.chat.ChatInteractor) scope.getInstance(ru.dramenia.app.model.interactor.chat.ChatInteractor.class);
    ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = (ru.dramenia.app.model.interactor.catalog.CatalogInteractor) scope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
    ru.dramenia.app.model.interactor.notification.NotificationInteractor notificationInteractor = (ru.dramenia.app.model.interactor.notification.NotificationInteractor) scope.getInstance(ru.dramenia.app.model.interactor.notification.NotificationInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) scope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) scope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) scope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) scope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // The socket client comes from the same scope, so whether presenters share one connection
    // object depends on how that scope provides SocketClient, not on this factory.
    ru.dramenia.app.model.socket.SocketClient socketClient = (ru.dramenia.app.model.socket.SocketClient) scope.getInstance(ru.dramenia.app.model.socket.SocketClient.class);
    ru.dramenia.app.presentation.global.HomeTabController homeTabController = (ru.dramenia.app.presentation.global.HomeTabController) scope.getInstance(ru.dramenia.app.presentation.global.HomeTabController.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = (ru.dramenia.app.model.config.StringConfig) scope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    ru.dramenia.app.model.config.MainScreenConfig mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) scope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
    // This lookup runs the delegate's whole dependency chain. If any lookup in that chain fails,
    // the exception surfaces here, and the objects already resolved above are simply dropped.
    ru.dramenia.app.presentation.global.DynamicButtonClickDelegate dynamicButtonClickDelegate = (ru.dramenia.app.presentation.global.DynamicButtonClickDelegate) scope.getInstance(ru.dramenia.app.presentation.global.DynamicButtonClickDelegate.class);
    ru.dramenia.app.model.config.GlobalConfig globalConfig = (ru.dramenia.app.model.config.GlobalConfig) scope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    // The argument order mirrors the HomePresenter constructor. GlobalConfig is passed last here,
    // while the delegate resolves its own GlobalConfig separately through its factory.
    return new ru.dramenia.app.presentation.home.HomePresenter(authInteractor, chatInteractor, catalogInteractor, notificationInteractor, systemMessageNotifier, errorHandler, eventTracker, appRouter, socketClient, homeTabController, stringConfig, mainScreenConfig, dynamicButtonClickDelegate, globalConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * With no scope annotation, the presenter's lifetime belongs to whoever requests it, not to a
   * Toothpick scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
