/*
 * Creates a ProductEntityToDomainMapper for Toothpick by resolving an attachment mapper and a
 * dynamic field mapper, both entity-to-domain, from the scope and passing them to the constructor
 * in that order. BasketEntityToDomainMapper__Factory asks for this type, so mapping a basket
 * entity also pulls in this chain. Nothing is marked singleton or scoped, so every call returns a
 * new instance.
 */
package ru.dramenia.app.mapper.catalog.product;

import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper;
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductEntityToDomainMapper__Factory implements Factory<ProductEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ProductEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AttachmentEntityToDomainMapper param1 = targetScope.getInstance(AttachmentEntityToDomainMapper.class);
    DynamicFieldEntityToDomainMapper param2 = targetScope.getInstance(DynamicFieldEntityToDomainMapper.class);
    return new ProductEntityToDomainMapper(param1, param2);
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
