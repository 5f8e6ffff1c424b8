/*
 * Creates a DomainToAdvertisementMapper through its no-argument constructor on every
 * createInstance call, without any scope lookup. All annotation flags are false and getTargetScope
 * returns its argument, so no caching or scope change comes from here.
 */
package ru.dramenia.app.mapper.ads;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DomainToAdvertisementMapper; the mapper has no dependencies, so the scope
 * argument is never used.
 */
public final class DomainToAdvertisementMapper__Factory implements Factory<DomainToAdvertisementMapper> {
  @Override
  public DomainToAdvertisementMapper createInstance(Scope scope) {
    // Nothing here can fail on a missing binding, because no dependency is resolved.
    DomainToAdvertisementMapper domainToAdvertisementMapper = new DomainToAdvertisementMapper();
    return domainToAdvertisementMapper;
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
