/*
 * Assembles a LaunchInteractor for Toothpick from four scope lookups: an Android Context, a
 * LaunchRepository, a SchedulersProvider and a GlobalConfig. They are fetched and passed to the
 * constructor in that order.
 */
package ru.dramenia.app.model.interactor.launch;

import toothpick.Factory;
import toothpick.Scope;

public final class LaunchInteractor__Factory implements Factory<LaunchInteractor> {

  @Override
  public LaunchInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups run one after another. If any of them throws, the later ones are skipped and no
    // LaunchInteractor is built.
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    ru.dramenia.app.model.repository.config.LaunchRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.config.LaunchRepository.class);
    ru.dramenia.app.model.system.schedulers.SchedulersProvider param3 = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
    ru.dramenia.app.model.config.GlobalConfig param4 = targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    return new LaunchInteractor(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * None of the five flags is set, so Toothpick receives no singleton, releasable or scope marking
   * for this binding.
   */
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
