/*
 * Builds a DynamicEntityFieldGroupResponseToDomainMapper for Toothpick by first resolving a
 * DynamicFieldResponseToDomainMapper from the scope. That field mapper has its own factory, which
 * needs an attachment mapper.
 */
package ru.dramenia.app.mapper.dynamicentity;

import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicEntityFieldGroupResponseToDomainMapper__Factory implements Factory<DynamicEntityFieldGroupResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicEntityFieldGroupResponseToDomainMapper createInstance(Scope scope) {
    // Asking the scope for the field mapper lets Toothpick create it, with its own dependencies,
    // before this constructor runs. All flag methods return false.
    return new DynamicEntityFieldGroupResponseToDomainMapper(
        (DynamicFieldResponseToDomainMapper) getTargetScope(scope).getInstance(DynamicFieldResponseToDomainMapper.class)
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
