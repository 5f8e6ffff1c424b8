/*
 * Creates a BasketItemResponseToDomainMapper for Toothpick, taking its only dependency, a
 * ServerImageConverter, from the scope given to createInstance. All annotation queries answer
 * false and getTargetScope returns its argument unchanged, so the mapper lives in the caller's
 * scope and is rebuilt on every createInstance call.
 */
package ru.dramenia.app.mapper.catalog.basket;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class BasketItemResponseToDomainMapper__Factory implements Factory<BasketItemResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public BasketItemResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup runs before construction, so if it throws, no mapper is made.
    ServerImageConverter param1 = targetScope.getInstance(ServerImageConverter.class);
    return new BasketItemResponseToDomainMapper(param1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
