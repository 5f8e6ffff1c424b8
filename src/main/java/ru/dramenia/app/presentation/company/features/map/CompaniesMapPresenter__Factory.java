/*
 * Creates a CompaniesMapPresenter whose only dependency, the AppRouter, comes from the requesting
 * scope; no annotation flags are set, so each request gets a new presenter.
 */
package ru.dramenia.app.presentation.company.features.map;

import ru.dramenia.app.model.navigation.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CompaniesMapPresenter__Factory implements Factory<CompaniesMapPresenter> {
  @Override
  public CompaniesMapPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppRouter appRouter = targetScope.getInstance(AppRouter.class);
    // The router is the sole constructor argument, so a missing AppRouter binding is the only
    // lookup that can stop construction.
    return new CompaniesMapPresenter(appRouter);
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
