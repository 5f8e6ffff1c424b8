/*
 * Supplies Toothpick with ConversationResponseToEntityMapper instances, each built around a
 * ServerImageConverter looked up in the scope returned by getTargetScope.
 */
package ru.dramenia.app.mapper.conversation;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ConversationResponseToEntityMapper__Factory implements Factory<ConversationResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ConversationResponseToEntityMapper createInstance(Scope scope) {
    // Each call constructs a new mapper. Because getTargetScope returns the scope it is given, the
    // converter comes from the same scope that asked for the mapper.
    return new ConversationResponseToEntityMapper(
        (ServerImageConverter) getTargetScope(scope).getInstance(ServerImageConverter.class)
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
