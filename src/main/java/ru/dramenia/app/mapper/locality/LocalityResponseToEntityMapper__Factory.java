/*
 * Builds LocalityResponseToEntityMapper instances for Toothpick. Every flag method returns false
 * and getTargetScope returns the scope it was given. The mapper is therefore neither a singleton
 * nor tied to a scope, and each request gets a new mapper.
 */
package ru.dramenia.app.mapper.locality;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for LocalityResponseToEntityMapper; the mapper has no dependencies, so the
 * scope argument is never used.
 */
public final class LocalityResponseToEntityMapper__Factory implements Factory<LocalityResponseToEntityMapper> {
  @Override
  public LocalityResponseToEntityMapper createInstance(Scope scope) {
    // Nothing is looked up in the scope, so no binding has to exist for this mapper to be created.
    LocalityResponseToEntityMapper localityResponseToEntityMapper = new LocalityResponseToEntityMapper();
    return localityResponseToEntityMapper;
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
