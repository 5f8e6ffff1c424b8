/*
 * Supplies ChatResponseToEntityMapper instances to Toothpick, taking a ServerImageConverter and a
 * Gson from the caller's scope and passing them in that order to the constructor. The false flags
 * mean the factory itself asks for no singleton or scope caching.
 */
package ru.dramenia.app.mapper.chat;

import com.google.gson.Gson;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatResponseToEntityMapper__Factory implements Factory<ru.dramenia.app.mapper.chat.ChatResponseToEntityMapper> {
  @Override
  public ru.dramenia.app.mapper.chat.ChatResponseToEntityMapper createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor order, with the converter first and Gson second.
    ServerImageConverter param0 = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    Gson param1 = targetScope.getInstance(com.google.gson.Gson.class);
    return new ru.dramenia.app.mapper.chat.ChatResponseToEntityMapper(param0, param1);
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
