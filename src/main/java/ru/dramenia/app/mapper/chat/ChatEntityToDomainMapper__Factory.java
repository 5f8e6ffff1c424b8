/*
 * Builds a ChatEntityToDomainMapper for Toothpick by taking a Gson instance from the requesting
 * scope and passing it to the constructor. Every flag method returns false, so the factory itself
 * declares no scope, singleton or releasable behaviour.
 */
package ru.dramenia.app.mapper.chat;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatEntityToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.chat.ChatEntityToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.chat.ChatEntityToDomainMapper createInstance(Scope scope) {
    // Because getTargetScope returns its argument unchanged, Gson is looked up in the scope that
    // asked for the mapper.
    final Scope targetScope = getTargetScope(scope);
    Gson param0 = targetScope.getInstance(com.google.gson.Gson.class);
    return new ru.dramenia.app.mapper.chat.ChatEntityToDomainMapper(param0);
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
