/*
 * Creates an AuthPresenter by looking up seven dependencies in the caller's scope and passing them
 * to the constructor in order. getTargetScope returns the scope unchanged, and all annotation
 * flags report false, so the presenter is neither scoped nor shared, and each request constructs a
 * new one.
 */
package ru.dramenia.app.presentation.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPresenter__Factory implements Factory<AuthPresenter> {
  @Override
  public AuthPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter router = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    // Both config objects are resolved from the scope, so the presenter sees whatever GlobalConfig
    // and StringConfig instances are bound there.
    ru.dramenia.app.model.config.GlobalConfig globalConfig = targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    AuthPresenter authPresenter = new AuthPresenter(authInteractor, systemMessageNotifier, errorHandler, router, eventTracker, globalConfig, stringConfig);
    return authPresenter;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope means dependencies are looked up in the requester's scope and
    // its parents, not in some fixed root scope.
    return scope;
  }
}
