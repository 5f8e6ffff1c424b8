/*
 * Creates a BasketEntityToDomainMapper for Toothpick: createInstance resolves a company mapper, a
 * basket item mapper and a product mapper from the scope and passes them to the constructor in
 * that order. Every annotation query answers false, so the mapper is treated as unscoped and not a
 * singleton, and each createInstance call builds a new one.
 */
package ru.dramenia.app.mapper.catalog.basket;

import ru.dramenia.app.mapper.catalog.product.ProductEntityToDomainMapper;
import ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class BasketEntityToDomainMapper__Factory implements Factory<BasketEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public BasketEntityToDomainMapper createInstance(Scope scope) {
    // getTargetScope is identity here, so the dependencies come from whatever scope the caller
    // passed.
    Scope targetScope = getTargetScope(scope);
    CompanyEntityToDomainMapper param1 = targetScope.getInstance(CompanyEntityToDomainMapper.class);
    BasketItemEntityToDomainMapper param2 = targetScope.getInstance(BasketItemEntityToDomainMapper.class);
    ProductEntityToDomainMapper param3 = targetScope.getInstance(ProductEntityToDomainMapper.class);
    return new BasketEntityToDomainMapper(param1, param2, param3);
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
