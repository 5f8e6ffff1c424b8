/*
 * Creates a ProductResponseToEntityMapper for Toothpick from four scope lookups: the ObjectBox
 * BoxStore, a ServerImageConverter, and response-to-entity mappers for attachments and dynamic
 * fields. Here the BoxStore is the first constructor argument, whereas the basket response factory
 * passes it last, so each factory's order must match its own constructor.
 * BasketResponseToEntityMapper__Factory also requests this type. Every flag answers false, giving
 * a fresh mapper per call.
 */
package ru.dramenia.app.mapper.catalog.product;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper;
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToEntityMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductResponseToEntityMapper__Factory implements Factory<ProductResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ProductResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BoxStore param1 = targetScope.getInstance(BoxStore.class);
    ServerImageConverter param2 = targetScope.getInstance(ServerImageConverter.class);
    AttachmentResponseToEntityMapper param3 = targetScope.getInstance(AttachmentResponseToEntityMapper.class);
    DynamicFieldResponseToEntityMapper param4 = targetScope.getInstance(DynamicFieldResponseToEntityMapper.class);
    return new ProductResponseToEntityMapper(param1, param2, param3, param4);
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
