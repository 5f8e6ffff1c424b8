/*
 * Builds a DynamicFieldResponseToDomainMapper for Toothpick around an
 * AttachmentResponseToDomainMapper resolved from the scope. The field-group factory in turn asks
 * the scope for this mapper.
 */
package ru.dramenia.app.mapper.dynamicfield;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicFieldResponseToDomainMapper__Factory implements Factory<DynamicFieldResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicFieldResponseToDomainMapper createInstance(Scope scope) {
    // This mapper sits at the bottom of the dynamic-entity response chain. If the attachment
    // mapper cannot be resolved, the field-group, entity and entity-type mappers cannot be built
    // either.
    return new DynamicFieldResponseToDomainMapper(
        (AttachmentResponseToDomainMapper) getTargetScope(scope).getInstance(AttachmentResponseToDomainMapper.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
