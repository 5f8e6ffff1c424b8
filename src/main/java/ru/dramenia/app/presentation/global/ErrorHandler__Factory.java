/*
 * Builds an ErrorHandler from four scope lookups: the auth interactor, a resource manager, a
 * schedulers provider and string config. The target scope is the caller's own and every annotation
 * flag is false, so no single shared handler is kept. The feed, home, locality and dynamic-button
 * factories each resolve ErrorHandler from their scope, and unless that scope binds one, each gets
 * its own instance.
 */
package ru.dramenia.app.presentation.global;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ErrorHandler__Factory implements Factory<ErrorHandler> {
  @Override
  public ru.dramenia.app.presentation.global.ErrorHandler createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) scope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.system.ResourceManager resourceManager = (ru.dramenia.app.model.system.ResourceManager) scope.getInstance(ru.dramenia.app.model.system.ResourceManager.class);
    ru.dramenia.app.model.system.schedulers.SchedulersProvider schedulersProvider = (ru.dramenia.app.model.system.schedulers.SchedulersProvider) scope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = (ru.dramenia.app.model.config.StringConfig) scope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    // Any state an ErrorHandler holds is therefore per instance, not shared between the screens
    // that each receive one from this factory.
    return new ru.dramenia.app.presentation.global.ErrorHandler(authInteractor, resourceManager, schedulersProvider, stringConfig);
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
