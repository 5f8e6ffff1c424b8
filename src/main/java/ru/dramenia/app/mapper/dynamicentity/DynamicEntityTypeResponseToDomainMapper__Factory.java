/*
 * Supplies Toothpick with a DynamicEntityTypeResponseToDomainMapper, the outermost of the
 * dynamic-entity mappers, built around a DynamicEntityResponseToDomainMapper resolved from the
 * scope.
 */
package ru.dramenia.app.mapper.dynamicentity;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicEntityTypeResponseToDomainMapper__Factory implements Factory<DynamicEntityTypeResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicEntityTypeResponseToDomainMapper createInstance(Scope scope) {
    // None of these factories declares a singleton annotation. Each createInstance call here can
    // therefore yield a new entity mapper and, beneath it, new field-group and field mappers.
    return new DynamicEntityTypeResponseToDomainMapper(
        (DynamicEntityResponseToDomainMapper) getTargetScope(scope).getInstance(DynamicEntityResponseToDomainMapper.class)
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
