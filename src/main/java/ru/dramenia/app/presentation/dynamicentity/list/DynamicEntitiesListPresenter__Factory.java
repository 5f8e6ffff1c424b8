/*
 * Builds a DynamicEntitiesListPresenter for Toothpick from seven dependencies resolved in the
 * requesting scope. Besides the interactor, router and messaging pieces, it pulls a
 * GlobalMenuController and an AuthInteractor. getTargetScope returns the caller's scope unchanged,
 * and the all-false annotation flags mean no instance is cached.
 */
package ru.dramenia.app.presentation.dynamicentity.list;

import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicEntitiesListPresenter__Factory implements Factory<DynamicEntitiesListPresenter> {
  @Override
  public DynamicEntitiesListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The list's InitParams comes from the scope, so whoever opens this scope must have made it
    // resolvable there.
    DynamicEntitiesListPresenter.InitParams initParams0 = targetScope.getInstance(DynamicEntitiesListPresenter.InitParams.class);
    DynamicEntityInteractor dynamicEntityInteractor1 = targetScope.getInstance(DynamicEntityInteractor.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier messageNotifier3 = targetScope.getInstance(SystemMessageNotifier.class);
    AppRouter router4 = targetScope.getInstance(AppRouter.class);
    // The menu controller and the auth interactor are the dependencies specific to this presenter.
    // Both must be resolvable from the requesting scope or its parents.
    GlobalMenuController globalMenuController5 = targetScope.getInstance(GlobalMenuController.class);
    AuthInteractor authInteractor6 = targetScope.getInstance(AuthInteractor.class);
    // Arguments are passed in the constructor's declared order. Reordering that constructor
    // requires matching this call.
    DynamicEntitiesListPresenter dynamicEntitiesListPresenter = new DynamicEntitiesListPresenter(initParams0, dynamicEntityInteractor1, errorHandler2, messageNotifier3, router4, globalMenuController5, authInteractor6);
    return dynamicEntitiesListPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
