/*
 * Gives Toothpick a way to create a DemoEntityToDomainMapper. The mapper needs no dependencies, so
 * createInstance ignores the scope it receives.
 */
package ru.dramenia.app.mapper.demo;

import toothpick.Factory;
import toothpick.Scope;

public final class DemoEntityToDomainMapper__Factory implements Factory<DemoEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DemoEntityToDomainMapper createInstance(Scope scope) {
    return new DemoEntityToDomainMapper(
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag here is false, so the factory requests no singleton, releasable or scoped handling
   * for its mapper.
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
