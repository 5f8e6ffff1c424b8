/*
 * Creates CompanyContactResponseToDomainMapper instances for Toothpick through its no-argument
 * constructor, so no scope lookups are needed.
 */
package ru.dramenia.app.mapper.company;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyContactResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyContactResponseToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyContactResponseToDomainMapper createInstance(
      Scope scope) {
    // The scope argument is unused here because the mapper takes no constructor dependencies.
    return new ru.dramenia.app.mapper.company.CompanyContactResponseToDomainMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so the factory marks nothing as singleton, scoped or releasable.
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
