/*
 * Creates a BasketResponseToEntityMapper for Toothpick, the basket factory with the most
 * dependencies. It resolves a company mapper, the basket item response-to-entity mapper, a product
 * mapper, a ServerImageConverter and an ObjectBox BoxStore from one scope, then passes all five to
 * the constructor in that order. All flag methods answer false, so each createInstance call makes
 * a new mapper.
 */
package ru.dramenia.app.mapper.catalog.basket;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.catalog.product.ProductResponseToEntityMapper;
import ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class BasketResponseToEntityMapper__Factory implements Factory<BasketResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public BasketResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanyResponseToEntityMapper param1 = targetScope.getInstance(CompanyResponseToEntityMapper.class);
    BasketItemResponseToEntityMapper param2 = targetScope.getInstance(BasketItemResponseToEntityMapper.class);
    ProductResponseToEntityMapper param3 = targetScope.getInstance(ProductResponseToEntityMapper.class);
    ServerImageConverter param4 = targetScope.getInstance(ServerImageConverter.class);
    // Of the five lookups, only this one is for the ObjectBox store itself, so the scope must be
    // able to supply a BoxStore.
    BoxStore param5 = targetScope.getInstance(BoxStore.class);
    return new BasketResponseToEntityMapper(param1, param2, param3, param4, param5);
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
