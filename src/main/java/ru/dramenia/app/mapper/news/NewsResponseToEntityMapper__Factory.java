/*
 * Creates a NewsResponseToEntityMapper for Toothpick from four dependencies taken out of the
 * requesting scope: the image converter, the attachment and poll mappers, and the ObjectBox store.
 * The flag methods all return false and getTargetScope passes the scope through unchanged. Nothing
 * is cached at this level, so each request yields a new mapper built on whatever instances the
 * scope hands out.
 */
package ru.dramenia.app.mapper.news;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper;
import ru.dramenia.app.mapper.poll.PollResponseToEntityMapper;
import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for NewsResponseToEntityMapper, built from ServerImageConverter,
 * AttachmentResponseToEntityMapper, PollResponseToEntityMapper and BoxStore resolved in the
 * requesting scope.
 */
public final class NewsResponseToEntityMapper__Factory implements Factory<NewsResponseToEntityMapper> {
  @Override
  public NewsResponseToEntityMapper createInstance(Scope scope) {
    // getTargetScope returns its argument, so the four lookups below see the caller's bindings and
    // those of its parent scopes.
    Scope targetScope = getTargetScope(scope);
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    AttachmentResponseToEntityMapper attachmentResponseToEntityMapper = targetScope.getInstance(AttachmentResponseToEntityMapper.class);
    PollResponseToEntityMapper pollResponseToEntityMapper = targetScope.getInstance(PollResponseToEntityMapper.class);
    // BoxStore has no factory of its own and must come from LaunchModule bindings reachable from
    // this scope.
    BoxStore boxStore = targetScope.getInstance(BoxStore.class);
    // The four values go in the order they were looked up. Their types all differ, so a swapped
    // argument would not compile.
    NewsResponseToEntityMapper newsResponseToEntityMapper = new NewsResponseToEntityMapper(
        serverImageConverter,
        attachmentResponseToEntityMapper,
        pollResponseToEntityMapper,
        boxStore);
    return newsResponseToEntityMapper;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
