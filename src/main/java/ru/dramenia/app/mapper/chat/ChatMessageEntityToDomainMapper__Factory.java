/*
 * Creates a ChatMessageEntityToDomainMapper for Toothpick by fetching four collaborators from the
 * calling scope and passing them to the constructor in declared order. Two of them are other
 * mappers, so resolving this one can set off their own lookups in the same scope first. No scope,
 * singleton or releasable flag is set, so the factory asks for no caching of its result.
 */
package ru.dramenia.app.mapper.chat;

import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper;
import ru.dramenia.app.mapper.order.OrderEntityToDomainMapper;
import ru.dramenia.app.model.data.auth.CurrentUserHolder;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatMessageEntityToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.chat.ChatMessageEntityToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.chat.ChatMessageEntityToDomainMapper createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    ServerImageConverter param0 = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    CurrentUserHolder param1 = targetScope.getInstance(ru.dramenia.app.model.data.auth.CurrentUserHolder.class);
    AttachmentEntityToDomainMapper param2 = targetScope.getInstance(ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper.class);
    OrderEntityToDomainMapper param3 = targetScope.getInstance(ru.dramenia.app.mapper.order.OrderEntityToDomainMapper.class);
    // Arguments are positional, and since the four types differ, a mismatch with the constructor's
    // parameter order fails to compile rather than wiring the wrong object.
    return new ru.dramenia.app.mapper.chat.ChatMessageEntityToDomainMapper(param0, param1, param2, param3);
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
