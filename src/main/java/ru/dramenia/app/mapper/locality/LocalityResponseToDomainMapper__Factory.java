/*
 * Makes a LocalityResponseToDomainMapper with its empty constructor whenever createInstance is
 * called, resolving nothing from the scope. Every annotation flag is false, and getTargetScope
 * returns its input unchanged.
 */
package ru.dramenia.app.mapper.locality;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for LocalityResponseToDomainMapper; the mapper has no dependencies, so the
 * scope argument is never used.
 */
public final class LocalityResponseToDomainMapper__Factory implements Factory<LocalityResponseToDomainMapper> {
  @Override
  public LocalityResponseToDomainMapper createInstance(Scope scope) {
    // Each call gives a separate mapper; any sharing would have to come from how the mapper is
    // bound.
    LocalityResponseToDomainMapper localityResponseToDomainMapper = new LocalityResponseToDomainMapper();
    return localityResponseToDomainMapper;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
