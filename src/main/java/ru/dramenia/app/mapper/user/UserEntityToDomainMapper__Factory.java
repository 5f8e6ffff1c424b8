/*
 * Builds UserEntityToDomainMapper objects for Toothpick from a Gson instance and three mappers for
 * locality, bonus card and dynamic field data. createInstance resolves them one after another from
 * the requesting scope and passes them to the constructor in the same order. Every flag is false,
 * so the factory caches nothing and a new mapper is created per request.
 */
package ru.dramenia.app.mapper.user;

import com.google.gson.Gson;

import ru.dramenia.app.mapper.bonuscard.BonusCardEntityToDomainMapper;
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper;
import ru.dramenia.app.mapper.locality.LocalityEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class UserEntityToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.user.UserEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.user.UserEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Gson is requested by class just like the mappers, so the mapper receives whatever Gson the
    // scope tree binds.
    Gson gson = (Gson) targetScope.getInstance(Gson.class);
    LocalityEntityToDomainMapper localityEntityToDomainMapper = (LocalityEntityToDomainMapper) targetScope.getInstance(LocalityEntityToDomainMapper.class);
    BonusCardEntityToDomainMapper bonusCardEntityToDomainMapper = (BonusCardEntityToDomainMapper) targetScope.getInstance(BonusCardEntityToDomainMapper.class);
    DynamicFieldResponseToDomainMapper dynamicFieldResponseToDomainMapper = (DynamicFieldResponseToDomainMapper) targetScope.getInstance(DynamicFieldResponseToDomainMapper.class);
    // The dynamic field collaborator is a response mapper, not an entity mapper, because that is
    // the type the constructor's fourth parameter takes.
    return new ru.dramenia.app.mapper.user.UserEntityToDomainMapper(gson, localityEntityToDomainMapper, bonusCardEntityToDomainMapper, dynamicFieldResponseToDomainMapper);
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
