/*
 * Constructs a CompanyResponseToDomainMapper for Toothpick from four dependencies in constructor
 * order: an image converter, a locality mapper, the contact mapper and a dynamic-button mapper,
 * all resolved in the requesting scope. Unlike the entity-side company factory, it takes no Gson
 * and uses the response-side locality mapper. All flags are false, so the factory marks nothing
 * for caching.
 */
package ru.dramenia.app.mapper.company;

import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper;
import ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    ServerImageConverter param0 = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    LocalityResponseToDomainMapper param1 = targetScope.getInstance(ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper.class);
    // The contact mapper type is shared with the entity-to-domain company factory, so both receive
    // whatever the scope binds for it.
    CompanyContactResponseToDomainMapper param2 = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyContactResponseToDomainMapper.class);
    DynamicButtonResponseToDomainMapper param3 = targetScope.getInstance(ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper.class);
    return new ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper(param0, param1, param2, param3);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
