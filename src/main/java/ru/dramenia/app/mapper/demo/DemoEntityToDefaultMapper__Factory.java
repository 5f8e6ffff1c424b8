/*
 * Builds a DemoEntityToDefaultMapper for Toothpick through its no-argument constructor and takes
 * nothing from the scope.
 */
package ru.dramenia.app.mapper.demo;

import toothpick.Factory;
import toothpick.Scope;

public final class DemoEntityToDefaultMapper__Factory implements Factory<DemoEntityToDefaultMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DemoEntityToDefaultMapper createInstance(Scope scope) {
    return new DemoEntityToDefaultMapper(
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so nothing in this factory asks Toothpick to cache,
   * release or pin the mapper to a particular scope.
   */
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
