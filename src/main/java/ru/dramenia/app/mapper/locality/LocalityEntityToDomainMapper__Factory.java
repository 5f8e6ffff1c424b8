/*
 * Returns a new LocalityEntityToDomainMapper on each createInstance call, built with no arguments
 * and no scope lookup; the flag methods all answer false, asking for no singleton or releasable
 * handling.
 */
package ru.dramenia.app.mapper.locality;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for LocalityEntityToDomainMapper; the mapper has no dependencies, so the scope
 * argument is never used.
 */
public final class LocalityEntityToDomainMapper__Factory implements Factory<LocalityEntityToDomainMapper> {
  @Override
  public LocalityEntityToDomainMapper createInstance(Scope scope) {
    // Independent of bindings, so this line cannot fail for a missing dependency.
    LocalityEntityToDomainMapper localityEntityToDomainMapper = new LocalityEntityToDomainMapper();
    return localityEntityToDomainMapper;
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
