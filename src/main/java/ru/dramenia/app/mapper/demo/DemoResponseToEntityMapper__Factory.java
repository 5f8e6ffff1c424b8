/*
 * Creates a DemoResponseToEntityMapper for Toothpick and hands it the ObjectBox BoxStore resolved
 * from the requesting scope.
 */
package ru.dramenia.app.mapper.demo;

import io.objectbox.BoxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class DemoResponseToEntityMapper__Factory implements Factory<DemoResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DemoResponseToEntityMapper createInstance(Scope scope) {
    // The BoxStore comes from getTargetScope(scope), which is the scope passed in. Each call makes
    // a new mapper, while the store is whatever that scope binds for BoxStore.
    return new DemoResponseToEntityMapper(
        (BoxStore) getTargetScope(scope).getInstance(BoxStore.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
