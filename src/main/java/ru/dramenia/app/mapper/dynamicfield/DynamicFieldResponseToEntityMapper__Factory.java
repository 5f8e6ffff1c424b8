/*
 * Creates a DynamicFieldResponseToEntityMapper for Toothpick from two scope lookups: the ObjectBox
 * BoxStore and an AttachmentResponseToEntityMapper.
 */
package ru.dramenia.app.mapper.dynamicfield;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicFieldResponseToEntityMapper__Factory implements Factory<DynamicFieldResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicFieldResponseToEntityMapper createInstance(Scope scope) {
    // The target scope is fetched once and reused for both lookups, so the store and the
    // attachment mapper come from the same scope. Arguments are resolved in constructor order,
    // store first.
    Scope targetScope = getTargetScope(scope);
    return new DynamicFieldResponseToEntityMapper(
        (BoxStore) targetScope.getInstance(BoxStore.class),
        (AttachmentResponseToEntityMapper) targetScope.getInstance(AttachmentResponseToEntityMapper.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * As in the other factories, every annotation flag is false.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
