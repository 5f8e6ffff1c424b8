/*
 * Creates a BonusCardPresenter by fetching eight dependencies from the caller's scope and passing
 * them to the constructor in order. getTargetScope hands back the scope unchanged. The five
 * annotation flags all report false, so the presenter is not scoped, not a singleton and not
 * releasable, and each request builds a new one.
 */
package ru.dramenia.app.presentation.bonuscard;

import toothpick.Factory;
import toothpick.Scope;

public final class BonusCardPresenter__Factory implements Factory<BonusCardPresenter> {
  @Override
  public BonusCardPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.navigation.AppRouter router = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // GlobalMenuController and the BonusCardConfig come from scope bindings like the services, so
    // the presenter uses whatever instances that scope supplies.
    ru.dramenia.app.presentation.global.GlobalMenuController menuController = targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier messageNotifier = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.model.config.BonusCardConfig bonusCardConfig = targetScope.getInstance(ru.dramenia.app.model.config.BonusCardConfig.class);
    // Argument order must stay aligned with the constructor's parameters whenever a dependency is
    // added or dropped.
    BonusCardPresenter bonusCardPresenter = new BonusCardPresenter(authInteractor, userInteractor, router, menuController, errorHandler, eventTracker, messageNotifier, bonusCardConfig);
    return bonusCardPresenter;
  }

  /**
   * Returning false from these flags means the framework never holds or releases a cached
   * presenter, so lifetime is left to whoever asked for it.
   */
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
