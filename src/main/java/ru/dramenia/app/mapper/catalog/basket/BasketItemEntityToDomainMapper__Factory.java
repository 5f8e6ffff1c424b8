/*
 * Creates a BasketItemEntityToDomainMapper for Toothpick from two scope lookups, a
 * BasketItemResponseToDomainMapper and a Gson, which go to the constructor in that order. No
 * singleton, releasable or scope annotation is reported, so each createInstance call returns a
 * fresh mapper built in the caller's scope.
 */
package ru.dramenia.app.mapper.catalog.basket;

import toothpick.Factory;
import toothpick.Scope;

public final class BasketItemEntityToDomainMapper__Factory implements Factory<BasketItemEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public BasketItemEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BasketItemResponseToDomainMapper param1 = targetScope.getInstance(BasketItemResponseToDomainMapper.class);
    // Gson is looked up by its class, so the scope must be able to supply a Gson instance.
    com.google.gson.Gson param2 = targetScope.getInstance(com.google.gson.Gson.class);
    return new BasketItemEntityToDomainMapper(param1, param2);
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
