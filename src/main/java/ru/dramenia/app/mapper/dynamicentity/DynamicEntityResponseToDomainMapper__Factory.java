/*
 * Lets Toothpick create a DynamicEntityResponseToDomainMapper and passes it a
 * DynamicEntityFieldGroupResponseToDomainMapper taken from the same scope.
 */
package ru.dramenia.app.mapper.dynamicentity;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicEntityResponseToDomainMapper__Factory implements Factory<DynamicEntityResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicEntityResponseToDomainMapper createInstance(Scope scope) {
    // Resolving the field-group mapper sets off a chain: the field-group mapper needs the field
    // mapper, which needs the attachment response mapper. One call here may therefore construct
    // all three.
    return new DynamicEntityResponseToDomainMapper(
        (DynamicEntityFieldGroupResponseToDomainMapper) getTargetScope(scope).getInstance(DynamicEntityFieldGroupResponseToDomainMapper.class)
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
