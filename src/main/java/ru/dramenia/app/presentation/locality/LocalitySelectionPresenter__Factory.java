/*
 * Builds a LocalitySelectionPresenter by resolving five dependencies from the given scope: a
 * location interactor, a LocalitySelectionNotifier, the system message notifier, an ErrorHandler
 * and the app router. It passes them to the constructor in that order. getTargetScope returns the
 * scope it receives, and every annotation flag is false, so the presenter is unscoped and not kept
 * as a singleton.
 */
package ru.dramenia.app.presentation.locality;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LocalitySelectionPresenter__Factory implements Factory<LocalitySelectionPresenter> {
  @Override
  public ru.dramenia.app.presentation.locality.LocalitySelectionPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.location.LocationInteractor locationInteractor = (ru.dramenia.app.model.interactor.location.LocationInteractor) scope.getInstance(ru.dramenia.app.model.interactor.location.LocationInteractor.class);
    // The notifier is obtained from the scope, not created here. Other objects resolving it from
    // the same scope see the same notifier only if that scope binds a single instance.
    ru.dramenia.app.presentation.global.LocalitySelectionNotifier localitySelectionNotifier = (ru.dramenia.app.presentation.global.LocalitySelectionNotifier) scope.getInstance(ru.dramenia.app.presentation.global.LocalitySelectionNotifier.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) scope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) scope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) scope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // The five arguments are matched to the constructor by position, so changing that constructor
    // needs the same change to this call and to the lookups above.
    return new ru.dramenia.app.presentation.locality.LocalitySelectionPresenter(locationInteractor, localitySelectionNotifier, systemMessageNotifier, errorHandler, appRouter);
  }

  /**
   * Returning the argument unchanged means lookups are not redirected to a named or parent scope.
   */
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
