/*
 * Builds UserDomainToRequestMapper objects for Toothpick. createInstance resolves a
 * LocalityDomainToRequestMapper from the scope it receives and passes it to the constructor. Every
 * flag answers false, so no instance is cached and each request builds a new mapper.
 */
package ru.dramenia.app.mapper.user;

import ru.dramenia.app.mapper.locality.LocalityDomainToRequestMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class UserDomainToRequestMapper__Factory implements Factory<ru.dramenia.app.mapper.user.UserDomainToRequestMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.user.UserDomainToRequestMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the locality mapper cannot be resolved, the exception leaves createInstance before any
    // user mapper is constructed.
    LocalityDomainToRequestMapper localityDomainToRequestMapper = (LocalityDomainToRequestMapper) targetScope.getInstance(LocalityDomainToRequestMapper.class);
    return new ru.dramenia.app.mapper.user.UserDomainToRequestMapper(localityDomainToRequestMapper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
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
