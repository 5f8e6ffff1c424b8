/*
 * Creates a BasketItemResponseToEntityMapper for Toothpick from a ServerImageConverter and a Gson.
 * Both are resolved from the scope passed to createInstance and handed to the constructor in that
 * order. With no singleton or scope annotation reported, every call yields a new mapper in the
 * caller's scope.
 */
package ru.dramenia.app.mapper.catalog.basket;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class BasketItemResponseToEntityMapper__Factory implements Factory<BasketItemResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public BasketItemResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServerImageConverter param1 = targetScope.getInstance(ServerImageConverter.class);
    com.google.gson.Gson param2 = targetScope.getInstance(com.google.gson.Gson.class);
    return new BasketItemResponseToEntityMapper(param1, param2);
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

  /**
   * Returning the argument unchanged keeps both the lookups and the new mapper in the scope the
   * caller chose.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
