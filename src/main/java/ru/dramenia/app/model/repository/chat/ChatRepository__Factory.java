/*
 * Supplies Toothpick with ChatRepository instances. It resolves a schedulers provider, an
 * ObjectBox BoxStore, the chat network service, four chat and chat-message mappers and a
 * SocketMessagesController from the requesting scope, then hands them to the constructor in that
 * order. No annotation flag is set, and lookups stay in the caller's scope.
 */
package ru.dramenia.app.model.repository.chat;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.chat.ChatEntityToDomainMapper;
import ru.dramenia.app.mapper.chat.ChatMessageEntityToDomainMapper;
import ru.dramenia.app.mapper.chat.ChatMessageResponseToEntityMapper;
import ru.dramenia.app.mapper.chat.ChatResponseToEntityMapper;
import ru.dramenia.app.model.data.net.service.ChatService;
import ru.dramenia.app.model.socket.SocketMessagesController;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatRepository__Factory implements Factory<ChatRepository> {
  @Override
  public ChatRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider param1 = targetScope.getInstance(SchedulersProvider.class);
    BoxStore param2 = targetScope.getInstance(BoxStore.class);
    ChatService param3 = targetScope.getInstance(ChatService.class);
    // The four mappers pair up: a response-to-entity and an entity-to-domain mapper for chats, and
    // the same pair for chat messages.
    ChatResponseToEntityMapper param4 = targetScope.getInstance(ChatResponseToEntityMapper.class);
    ChatEntityToDomainMapper param5 = targetScope.getInstance(ChatEntityToDomainMapper.class);
    ChatMessageResponseToEntityMapper param6 = targetScope.getInstance(ChatMessageResponseToEntityMapper.class);
    ChatMessageEntityToDomainMapper param7 = targetScope.getInstance(ChatMessageEntityToDomainMapper.class);
    // The socket controller is resolved like any other dependency, so the repository receives
    // whatever instance the scope binds for it.
    SocketMessagesController param8 = targetScope.getInstance(SocketMessagesController.class);
    return new ChatRepository(param1, param2, param3, param4, param5, param6, param7, param8);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
