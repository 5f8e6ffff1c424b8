/*
 * Wires an AllCatalogsResponseToEntityMapper for Toothpick from four dependencies in the
 * requesting scope: an ObjectBox BoxStore, a ServerImageConverter, and the catalog and product
 * response-to-entity mappers. No annotation is reported. Each dependency is resolved in turn
 * before construction, and the scope is used unchanged.
 */
package ru.dramenia.app.mapper.catalog;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.catalog.product.ProductResponseToEntityMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class AllCatalogsResponseToEntityMapper__Factory implements Factory<AllCatalogsResponseToEntityMapper> {
  @Override
  public AllCatalogsResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The BoxStore comes from the scope like the mappers do, and nothing in this factory creates
    // one. The scope must already be able to supply it, or the lookup fails before the mapper
    // exists.
    BoxStore boxStore = targetScope.getInstance(BoxStore.class);
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    CatalogResponseToEntityMapper catalogResponseToEntityMapper = targetScope.getInstance(CatalogResponseToEntityMapper.class);
    ProductResponseToEntityMapper productResponseToEntityMapper = targetScope.getInstance(ProductResponseToEntityMapper.class);
    // The positional order here is store, converter, catalog mapper, then product mapper, matching
    // the constructor's parameters.
    AllCatalogsResponseToEntityMapper allCatalogsResponseToEntityMapper = new AllCatalogsResponseToEntityMapper(boxStore, serverImageConverter, catalogResponseToEntityMapper, productResponseToEntityMapper);
    return allCatalogsResponseToEntityMapper;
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
