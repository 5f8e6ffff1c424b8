/*
 * Creates CompanyDomainToMapDataMapper instances for Toothpick through the no-argument
 * constructor; the scope passed in is ignored.
 */
package ru.dramenia.app.mapper.company;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyDomainToMapDataMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper createInstance(Scope scope) {
    // Each call builds a fresh mapper, and nothing in this factory caches it.
    return new ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, declaring no singleton, scope or release behaviour.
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
