/*
 * Supplies a LocalityDomainToRequestMapper by calling its no-argument constructor, a fresh
 * instance each time createInstance runs. Its five flags all return false, and getTargetScope
 * passes the scope through unchanged.
 */
package ru.dramenia.app.mapper.locality;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for LocalityDomainToRequestMapper; the mapper has no dependencies, so the scope
 * argument is never used.
 */
public final class LocalityDomainToRequestMapper__Factory implements Factory<LocalityDomainToRequestMapper> {
  @Override
  public LocalityDomainToRequestMapper createInstance(Scope scope) {
    // No binding is consulted, so creation cannot fail on an unresolved dependency.
    LocalityDomainToRequestMapper localityDomainToRequestMapper = new LocalityDomainToRequestMapper();
    return localityDomainToRequestMapper;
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
    // false: there is no scope annotation, so this mapper is not tied to a particular scope.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
