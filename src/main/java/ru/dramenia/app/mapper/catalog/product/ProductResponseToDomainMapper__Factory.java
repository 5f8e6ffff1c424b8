/*
 * Creates a ProductResponseToDomainMapper for Toothpick. It resolves response-to-domain attachment
 * and dynamic field mappers plus a ServerImageConverter from the given scope and passes them to
 * the constructor in that order. Unlike the entity-to-domain product factory, this one also needs
 * the image converter. Every annotation query answers false, so the mapper is unscoped and each
 * createInstance call builds a new one.
 */
package ru.dramenia.app.mapper.catalog.product;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper;
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductResponseToDomainMapper__Factory implements Factory<ProductResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ProductResponseToDomainMapper createInstance(Scope scope) {
    // With no scope annotation reported, the target is simply the scope passed in.
    Scope targetScope = getTargetScope(scope);
    AttachmentResponseToDomainMapper param1 = targetScope.getInstance(AttachmentResponseToDomainMapper.class);
    DynamicFieldResponseToDomainMapper param2 = targetScope.getInstance(DynamicFieldResponseToDomainMapper.class);
    ServerImageConverter param3 = targetScope.getInstance(ServerImageConverter.class);
    return new ProductResponseToDomainMapper(param1, param2, param3);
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
