/*
 * Supplies RequestTypeResponseToDomainMapper objects to Toothpick by invoking the no-argument
 * constructor directly, with nothing resolved from the scope. Each flag method answers false, so
 * no instance is kept and repeated requests produce distinct mappers.
 */
package ru.dramenia.app.mapper.request;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class RequestTypeResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.request.RequestTypeResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.request.RequestTypeResponseToDomainMapper createInstance(
      Scope scope) {
    return new ru.dramenia.app.mapper.request.RequestTypeResponseToDomainMapper();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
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

  // Returning true here would ask Toothpick to keep one instance; false keeps construction per
  // request.
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
