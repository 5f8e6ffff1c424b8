/*
 * Builds a TimeSlotSelectionPresenter for Toothpick by looking up its five constructor
 * dependencies in the scope it is given and passing them to the constructor in a fixed order. No
 * field injection follows construction, so everything the presenter needs arrives through the
 * constructor.
 */
package ru.dramenia.app.presentation.timeslotselection;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotSelectionPresenter__Factory implements Factory<TimeSlotSelectionPresenter> {

  @Override
  public TimeSlotSelectionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The init params are resolved from the same scope as the shared services, so that scope must
    // have them bound before a presenter is requested.
    TimeSlotSelectionPresenter.InitParams initParams = targetScope.getInstance(TimeSlotSelectionPresenter.InitParams.class);
    ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    return new TimeSlotSelectionPresenter(initParams, catalogInteractor, appRouter, errorHandler, systemMessageNotifier);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the caller's scope unchanged, so every lookup above starts there.
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
