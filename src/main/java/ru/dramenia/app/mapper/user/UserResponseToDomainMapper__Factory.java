/*
 * Builds UserResponseToDomainMapper objects for Toothpick. createInstance resolves a
 * ServerImageConverter, a locality mapper and a dynamic field mapper from the scope it is given,
 * then passes them to the constructor in that order. All flags return false, so nothing is cached
 * and each call yields a separate mapper around the resolved collaborators.
 */
package ru.dramenia.app.mapper.user;

import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper;
import ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class UserResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.user.UserResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.user.UserResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The image converter comes from the net data model package rather than a mapper package, but
    // it is resolved from the same scope as the rest.
    ServerImageConverter serverImageConverter = (ServerImageConverter) targetScope.getInstance(ServerImageConverter.class);
    LocalityResponseToDomainMapper localityResponseToDomainMapper = (LocalityResponseToDomainMapper) targetScope.getInstance(LocalityResponseToDomainMapper.class);
    DynamicFieldResponseToDomainMapper dynamicFieldResponseToDomainMapper = (DynamicFieldResponseToDomainMapper) targetScope.getInstance(DynamicFieldResponseToDomainMapper.class);
    return new ru.dramenia.app.mapper.user.UserResponseToDomainMapper(serverImageConverter, localityResponseToDomainMapper, dynamicFieldResponseToDomainMapper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    // The type is unscoped, so lookups happen in the caller's scope.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
