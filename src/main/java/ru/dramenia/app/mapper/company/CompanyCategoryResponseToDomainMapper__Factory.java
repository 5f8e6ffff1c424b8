/*
 * Produces a CompanyCategoryResponseToDomainMapper for Toothpick; its only dependency, a
 * ServerImageConverter, is fetched from the requesting scope and handed to the constructor.
 */
package ru.dramenia.app.mapper.company;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyCategoryResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyCategoryResponseToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyCategoryResponseToDomainMapper createInstance(
      Scope scope) {
    // getTargetScope returns its input, so the converter is resolved in the same scope that asked
    // for the mapper.
    final Scope targetScope = getTargetScope(scope);
    ServerImageConverter param0 = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    return new ru.dramenia.app.mapper.company.CompanyCategoryResponseToDomainMapper(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four below all return false, so the factory itself marks nothing as
   * singleton, scoped or releasable.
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
