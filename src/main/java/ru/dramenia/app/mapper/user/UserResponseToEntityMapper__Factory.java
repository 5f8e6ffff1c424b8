/*
 * Builds UserResponseToEntityMapper objects for Toothpick. createInstance resolves Gson, a
 * ServerImageConverter, a locality mapper and a bonus card mapper from the requesting scope, and
 * passes all four to the constructor in that order. Since every flag is false, the factory asks
 * for no caching and a new mapper is created on each request.
 */
package ru.dramenia.app.mapper.user;

import com.google.gson.Gson;

import ru.dramenia.app.mapper.bonuscard.BonusCardResponseToEntityMapper;
import ru.dramenia.app.mapper.locality.LocalityResponseToEntityMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class UserResponseToEntityMapper__Factory implements Factory<ru.dramenia.app.mapper.user.UserResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.user.UserResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Gson gson = (Gson) targetScope.getInstance(Gson.class);
    ServerImageConverter serverImageConverter = (ServerImageConverter) targetScope.getInstance(ServerImageConverter.class);
    LocalityResponseToEntityMapper localityResponseToEntityMapper = (LocalityResponseToEntityMapper) targetScope.getInstance(LocalityResponseToEntityMapper.class);
    BonusCardResponseToEntityMapper bonusCardResponseToEntityMapper = (BonusCardResponseToEntityMapper) targetScope.getInstance(BonusCardResponseToEntityMapper.class);
    // Arguments are matched by position, so the order here must track the constructor's parameter
    // list whenever that list changes.
    return new ru.dramenia.app.mapper.user.UserResponseToEntityMapper(gson, serverImageConverter, localityResponseToEntityMapper, bonusCardResponseToEntityMapper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is used directly because the type declares no scope.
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
