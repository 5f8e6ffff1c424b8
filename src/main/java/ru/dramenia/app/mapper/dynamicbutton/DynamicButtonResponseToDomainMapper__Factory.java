/*
 * Produces DynamicButtonResponseToDomainMapper instances for Toothpick, each constructed with the
 * GlobalConfig obtained from the scope.
 */
package ru.dramenia.app.mapper.dynamicbutton;

import ru.dramenia.app.model.config.GlobalConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicButtonResponseToDomainMapper__Factory implements Factory<DynamicButtonResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public DynamicButtonResponseToDomainMapper createInstance(Scope scope) {
    // Lookups go through getTargetScope, which returns its argument unchanged, so GlobalConfig is
    // fetched from the same scope that requested the mapper.
    return new DynamicButtonResponseToDomainMapper(
        (GlobalConfig) getTargetScope(scope).getInstance(GlobalConfig.class)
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
