/*
 * Makes a CatalogEntityToDomainMapper for Toothpick around a ServerImageConverter resolved from
 * the requesting scope. It reports no annotations and uses the given scope as its target.
 */
package ru.dramenia.app.mapper.catalog;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class CatalogEntityToDomainMapper__Factory implements Factory<CatalogEntityToDomainMapper> {
  @Override
  public CatalogEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AllCatalogsEntityToDomainMapper__Factory triggers this path when it requests a catalog
    // mapper, so a converter lookup failure here also stops that larger mapper from being built.
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    CatalogEntityToDomainMapper catalogEntityToDomainMapper = new CatalogEntityToDomainMapper(serverImageConverter);
    return catalogEntityToDomainMapper;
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
