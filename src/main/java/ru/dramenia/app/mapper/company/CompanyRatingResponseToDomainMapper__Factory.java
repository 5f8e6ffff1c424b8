/*
 * Builds a CompanyRatingResponseToDomainMapper for Toothpick by resolving a single
 * ReviewParamResponseToDomainMapper from the requesting scope and passing it to the constructor.
 */
package ru.dramenia.app.mapper.company;

import ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyRatingResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyRatingResponseToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyRatingResponseToDomainMapper createInstance(
      Scope scope) {
    // Since getTargetScope returns its argument, the review mapper comes from the same scope the
    // request was made in.
    final Scope targetScope = getTargetScope(scope);
    ReviewParamResponseToDomainMapper param0 = targetScope.getInstance(ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper.class);
    return new ru.dramenia.app.mapper.company.CompanyRatingResponseToDomainMapper(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the other flag methods return false, so the factory declares no singleton, scope or
   * releasable handling.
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
