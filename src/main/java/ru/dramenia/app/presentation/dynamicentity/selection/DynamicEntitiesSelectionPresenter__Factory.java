/*
 * Builds a DynamicEntitiesSelectionPresenter for Toothpick from four dependencies resolved in the
 * requesting scope. Unlike the other presenter factories, it needs no InitParams. getTargetScope
 * returns the scope unchanged, and the all-false annotation flags request no caching.
 */
package ru.dramenia.app.presentation.dynamicentity.selection;

import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicEntitiesSelectionPresenter__Factory implements Factory<DynamicEntitiesSelectionPresenter> {
  @Override
  public DynamicEntitiesSelectionPresenter createInstance(Scope scope) {
    // Resolution starts at the scope Toothpick passed in, because getTargetScope returns it
    // directly.
    Scope targetScope = getTargetScope(scope);
    DynamicEntityInteractor dynamicEntityInteractor0 = targetScope.getInstance(DynamicEntityInteractor.class);
    ErrorHandler errorHandler1 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier messageNotifier2 = targetScope.getInstance(SystemMessageNotifier.class);
    AppRouter router3 = targetScope.getInstance(AppRouter.class);
    // The four arguments follow the constructor's order: interactor, errorHandler,
    // messageNotifier, router.
    DynamicEntitiesSelectionPresenter dynamicEntitiesSelectionPresenter = new DynamicEntitiesSelectionPresenter(dynamicEntityInteractor0, errorHandler1, messageNotifier2, router3);
    return dynamicEntitiesSelectionPresenter;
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
