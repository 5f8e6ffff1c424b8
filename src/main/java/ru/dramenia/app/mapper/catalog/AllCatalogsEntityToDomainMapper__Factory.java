/*
 * Assembles an AllCatalogsEntityToDomainMapper for Toothpick from three collaborators found in the
 * requesting scope: a ServerImageConverter, a CatalogEntityToDomainMapper and a
 * ProductEntityToDomainMapper. Annotation queries all return false, and lookups use the scope
 * exactly as passed.
 */
package ru.dramenia.app.mapper.catalog;

import ru.dramenia.app.mapper.catalog.product.ProductEntityToDomainMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class AllCatalogsEntityToDomainMapper__Factory implements Factory<AllCatalogsEntityToDomainMapper> {
  @Override
  public AllCatalogsEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    // Resolving the catalog mapper goes through its own factory, which asks the same scope for a
    // ServerImageConverter. Whether that is the same converter object as the one taken just above
    // depends on how the scope binds ServerImageConverter.
    CatalogEntityToDomainMapper catalogEntityToDomainMapper = targetScope.getInstance(CatalogEntityToDomainMapper.class);
    ProductEntityToDomainMapper productEntityToDomainMapper = targetScope.getInstance(ProductEntityToDomainMapper.class);
    // The constructor receives the converter first, then the catalog and product mappers. Keep
    // this order in step with the constructor's parameters.
    AllCatalogsEntityToDomainMapper allCatalogsEntityToDomainMapper = new AllCatalogsEntityToDomainMapper(serverImageConverter, catalogEntityToDomainMapper, productEntityToDomainMapper);
    return allCatalogsEntityToDomainMapper;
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
