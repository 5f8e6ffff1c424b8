/*
 * Creates a BasketPresenter by resolving eleven dependencies from the caller's scope and passing
 * them to the constructor in declared order. The scope comes back unchanged from getTargetScope,
 * so every lookup walks the requester's scope and its parents. Each annotation flag reports false,
 * meaning the presenter is not tied to a scope or cached, and a fresh one is built on every
 * request.
 */
package ru.dramenia.app.presentation.basket;

import toothpick.Factory;
import toothpick.Scope;

public final class BasketPresenter__Factory implements Factory<BasketPresenter> {
  @Override
  public BasketPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
    ru.dramenia.app.model.navigation.AppRouter router = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    // CatalogControlDelegate and GlobalMenuController are fetched from the same scope as the
    // services, so the basket presenter shares whatever instances that scope binds for them.
    ru.dramenia.app.presentation.catalog.CatalogControlDelegate catalogControlDelegate = targetScope.getInstance(ru.dramenia.app.presentation.catalog.CatalogControlDelegate.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.model.config.OrderConfig orderConfig = targetScope.getInstance(ru.dramenia.app.model.config.OrderConfig.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.system.BrowserIntentHelper browserIntentHelper = targetScope.getInstance(ru.dramenia.app.model.system.BrowserIntentHelper.class);
    // With eleven positional arguments, any new or removed dependency must be changed in the same
    // position here as in the constructor, since arguments of different types fail to compile but
    // a reordering among equal types would not.
    BasketPresenter basketPresenter = new BasketPresenter(authInteractor, catalogInteractor, router, errorHandler, systemMessageNotifier, catalogControlDelegate, globalMenuController, orderConfig, eventTracker, userInteractor, browserIntentHelper);
    return basketPresenter;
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
    return scope;
  }
}
