/*
 * Supplies ReviewParamResponseToDomainMapper objects to Toothpick. Having no dependencies,
 * createInstance ignores its scope and calls the empty constructor. Every flag reports false, so a
 * new mapper is produced for each request.
 */
package ru.dramenia.app.mapper.review;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class ReviewParamResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper createInstance(
      Scope scope) {
    return new ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    // The type is unscoped, so whichever scope asks is the one returned.
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
}
