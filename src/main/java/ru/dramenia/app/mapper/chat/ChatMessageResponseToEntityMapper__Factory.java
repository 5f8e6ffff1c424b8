/*
 * Constructs a ChatMessageResponseToEntityMapper for Toothpick, resolving an ObjectBox BoxStore, a
 * ServerImageConverter and two nested response-to-entity mappers from the requesting scope. Every
 * getInstance call goes to that same scope because getTargetScope returns its argument. All flags
 * are false, so the factory declares no caching of the result.
 */
package ru.dramenia.app.mapper.chat;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper;
import ru.dramenia.app.mapper.order.OrderResponseToEntityMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatMessageResponseToEntityMapper__Factory implements Factory<ru.dramenia.app.mapper.chat.ChatMessageResponseToEntityMapper> {
  @Override
  public ru.dramenia.app.mapper.chat.ChatMessageResponseToEntityMapper createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // The BoxStore comes from whatever binding the scope holds, and this factory opens no store
    // itself.
    BoxStore param0 = targetScope.getInstance(io.objectbox.BoxStore.class);
    ServerImageConverter param1 = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    AttachmentResponseToEntityMapper param2 = targetScope.getInstance(ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper.class);
    OrderResponseToEntityMapper param3 = targetScope.getInstance(ru.dramenia.app.mapper.order.OrderResponseToEntityMapper.class);
    return new ru.dramenia.app.mapper.chat.ChatMessageResponseToEntityMapper(param0, param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means dependencies are resolved where the request was made, not in
    // a parent scope.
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
