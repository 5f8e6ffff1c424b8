/*
 * Creates a BrowserPresenter on request from a Toothpick scope by resolving its seven dependencies
 * one by one and handing them to the constructor. Every annotation flag is false and the target
 * scope is the caller's own, so each request yields a new, uncached presenter.
 */
package ru.dramenia.app.presentation.browser;

import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.data.auth.AuthHolder;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class BrowserPresenter__Factory implements Factory<BrowserPresenter> {
  @Override
  public BrowserPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The browser's start parameters are looked up like any service, so whoever opens this screen
    // must have made the scope able to supply BrowserPresenter.InitParams before asking for the
    // presenter.
    BrowserPresenter.InitParams initParams = targetScope.getInstance(BrowserPresenter.InitParams.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    // If any lookup above throws, this line is never reached and no presenter is produced.
    return new BrowserPresenter(initParams, router, authHolder, eventTracker, globalConfig, globalMenuController, authInteractor);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
