/*
 * Builds a SearchResultResponseToDomainMapper for Toothpick from three mappers resolved in the
 * requesting scope: a company mapper, a catalog mapper and a product mapper. The company mapper
 * takes four further dependencies, so one request here can set off a chain of lookups through the
 * same scope.
 */
package ru.dramenia.app.mapper.company;

import ru.dramenia.app.mapper.catalog.CatalogResponseToDomainMapper;
import ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchResultResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.company.SearchResultResponseToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.company.SearchResultResponseToDomainMapper createInstance(
      Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Resolved first; its own dependencies are looked up in this same scope because both factories
    // return the scope they receive.
    CompanyResponseToDomainMapper param0 = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper.class);
    CatalogResponseToDomainMapper param1 = targetScope.getInstance(ru.dramenia.app.mapper.catalog.CatalogResponseToDomainMapper.class);
    ProductResponseToDomainMapper param2 = targetScope.getInstance(ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper.class);
    return new ru.dramenia.app.mapper.company.SearchResultResponseToDomainMapper(param0, param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * As in the other factories, every flag returns false, so nothing is declared singleton, scoped
   * or releasable.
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
