/*
 * Builds a ChatInteractor for the Toothpick injector. It pulls a ChatRepository and an
 * AttachmentRepository from the given scope and passes them to the constructor.
 */
package ru.dramenia.app.model.interactor.chat;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatInteractor__Factory implements Factory<ChatInteractor> {

  @Override
  public ChatInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument, so both repositories are looked up in the same scope
    // the caller supplied.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.chat.ChatRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.chat.ChatRepository.class);
    ru.dramenia.app.model.repository.attachement.AttachmentRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.attachement.AttachmentRepository.class);
    // The arguments go in the order they were fetched. If a lookup throws, no interactor is ever
    // built.
    return new ChatInteractor(param1, param2);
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
