/*
 * Gives Toothpick a way to build a LocationInteractor. createInstance looks up a
 * LocationRepository in the caller's scope and passes it to the single-argument constructor.
 */
package ru.dramenia.app.model.interactor.location;

import toothpick.Factory;
import toothpick.Scope;

public final class LocationInteractor__Factory implements Factory<LocationInteractor> {

  @Override
  public LocationInteractor createInstance(Scope scope) {
    // getTargetScope returns its input, so the lookup uses exactly the scope that was passed in.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.location.LocationRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.location.LocationRepository.class);
    return new LocationInteractor(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four after it are all false, which leaves the binding unscoped.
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
