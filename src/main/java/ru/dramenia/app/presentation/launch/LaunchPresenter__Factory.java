/*
 * Builds a LaunchPresenter from just two scope lookups, the launch interactor and the app router,
 * in constructor order. The caller's scope is used as is and every annotation flag is false, so
 * nothing asks Toothpick to reuse an earlier presenter.
 */
package ru.dramenia.app.presentation.launch;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LaunchPresenter__Factory implements Factory<LaunchPresenter> {
  @Override
  public ru.dramenia.app.presentation.launch.LaunchPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.launch.LaunchInteractor launchInteractor = (ru.dramenia.app.model.interactor.launch.LaunchInteractor) scope.getInstance(ru.dramenia.app.model.interactor.launch.LaunchInteractor.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) scope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // Because only these two dependencies are needed, a launch presenter can be created in any
    // scope able to supply a LaunchInteractor and an AppRouter.
    return new ru.dramenia.app.presentation.launch.LaunchPresenter(launchInteractor, appRouter);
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
