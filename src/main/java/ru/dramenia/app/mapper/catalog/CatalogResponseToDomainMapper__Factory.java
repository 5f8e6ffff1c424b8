/*
 * Supplies Toothpick with a CatalogResponseToDomainMapper built on a ServerImageConverter taken
 * from the scope passed to createInstance. All annotation queries return false, and getTargetScope
 * hands back the same scope.
 */
package ru.dramenia.app.mapper.catalog;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class CatalogResponseToDomainMapper__Factory implements Factory<CatalogResponseToDomainMapper> {
  @Override
  public CatalogResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency, and it is fetched before construction. An unresolvable
    // converter leaves the caller with an exception rather than with a mapper.
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    CatalogResponseToDomainMapper catalogResponseToDomainMapper = new CatalogResponseToDomainMapper(serverImageConverter);
    return catalogResponseToDomainMapper;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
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
