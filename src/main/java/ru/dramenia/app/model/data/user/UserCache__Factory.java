/*
 * Builds a UserCache from an ObjectBox BoxStore and two user mappers, one from response to entity
 * and one from entity to domain, all resolved from the Toothpick scope passed in. getTargetScope
 * returns that scope unchanged, and the five flag methods all answer false, so the cache is not
 * marked scoped or singleton by this factory.
 */
package ru.dramenia.app.model.data.user;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.user.UserEntityToDomainMapper;
import ru.dramenia.app.mapper.user.UserResponseToEntityMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserCache__Factory implements Factory<UserCache> {

  @Override
  @SuppressWarnings("unchecked")
  public UserCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All three dependencies come from the same target scope, so the BoxStore the cache receives
    // is whichever one that scope resolves.
    BoxStore store = targetScope.getInstance(io.objectbox.BoxStore.class);
    UserResponseToEntityMapper userResponseToEntityMapper = targetScope.getInstance(ru.dramenia.app.mapper.user.UserResponseToEntityMapper.class);
    UserEntityToDomainMapper userEntityToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.user.UserEntityToDomainMapper.class);
    return new UserCache(store, userResponseToEntityMapper, userEntityToDomainMapper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
