/*
 * Creates a DynamicFieldEntityToDomainMapper for Toothpick and injects the
 * AttachmentEntityToDomainMapper found in the requesting scope.
 */
package ru.dramenia.app.mapper.dynamicfield;

import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicFieldEntityToDomainMapper__Factory implements Factory<DynamicFieldEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicFieldEntityToDomainMapper createInstance(Scope scope) {
    // This factory resolves the entity attachment mapper, while the response-side field factory
    // resolves the response attachment mapper. The lookup happens in the scope where the mapper
    // was requested.
    return new DynamicFieldEntityToDomainMapper(
        (AttachmentEntityToDomainMapper) getTargetScope(scope).getInstance(AttachmentEntityToDomainMapper.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The false flags mean no singleton or releasable handling is declared for this mapper.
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
