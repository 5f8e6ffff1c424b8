/*
 * Creates a NewsEntityToDomainMapper for Toothpick by resolving its two child mappers first and
 * passing them to the constructor. Every flag is false and the target scope is the one given. So
 * this factory caches neither the news mapper nor its parts, and each request builds a new news
 * mapper.
 */
package ru.dramenia.app.mapper.news;

import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper;
import ru.dramenia.app.mapper.poll.PollEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for NewsEntityToDomainMapper, built from AttachmentEntityToDomainMapper and
 * PollEntityToDomainMapper resolved in the requesting scope.
 */
public final class NewsEntityToDomainMapper__Factory implements Factory<NewsEntityToDomainMapper> {
  @Override
  public NewsEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies come from targetScope, which getTargetScope makes the caller's own scope.
    // The bindings of that scope and of its parent scopes therefore apply to both lookups.
    AttachmentEntityToDomainMapper attachmentEntityToDomainMapper = targetScope.getInstance(AttachmentEntityToDomainMapper.class);
    PollEntityToDomainMapper pollEntityToDomainMapper = targetScope.getInstance(PollEntityToDomainMapper.class);
    NewsEntityToDomainMapper newsEntityToDomainMapper = new NewsEntityToDomainMapper(attachmentEntityToDomainMapper, pollEntityToDomainMapper);
    return newsEntityToDomainMapper;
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
