/*
 * Lets Toothpick build a ConversationEntityToDomainMapper on request: createInstance calls the
 * no-argument constructor and resolves nothing from the scope, and every flag method answers
 * false, so the factory asks for no singleton, releasable or scoped handling.
 */
package ru.dramenia.app.mapper.conversation;

import toothpick.Factory;
import toothpick.Scope;

public final class ConversationEntityToDomainMapper__Factory implements Factory<ConversationEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ConversationEntityToDomainMapper createInstance(Scope scope) {
    return new ConversationEntityToDomainMapper(
    );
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
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
