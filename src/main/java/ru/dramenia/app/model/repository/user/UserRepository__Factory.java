/*
 * Creates UserRepository instances for Toothpick from nine scope lookups: two services, the
 * CurrentUserHolder, four mapper objects, the UserCache and a SchedulersProvider. createInstance
 * resolves them one after another and hands them to the constructor. The flag methods all return
 * false, so no scope, singleton or releasable annotation is reported for the class.
 */
package ru.dramenia.app.model.repository.user;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper;
import ru.dramenia.app.mapper.event.HistoryEventResponseToDomainMapper;
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper;
import ru.dramenia.app.mapper.user.UserDomainToRequestMapper;
import ru.dramenia.app.model.data.auth.CurrentUserHolder;
import ru.dramenia.app.model.data.net.service.AttachmentService;
import ru.dramenia.app.model.data.net.service.UserService;
import ru.dramenia.app.model.data.user.UserCache;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class UserRepository__Factory implements Factory<UserRepository> {
  @Override public UserRepository createInstance(Scope scope) {
    // Lookups run in declaration order; if one throws, the later ones are not attempted and no
    // repository is built.
    Scope targetScope = getTargetScope(scope);
    UserService userService = targetScope.getInstance(UserService.class);
    AttachmentService attachmentService = targetScope.getInstance(AttachmentService.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    UserDomainToRequestMapper userDomainToRequestMapper = targetScope.getInstance(UserDomainToRequestMapper.class);
    HistoryEventResponseToDomainMapper historyEventResponseToDomainMapper = targetScope.getInstance(HistoryEventResponseToDomainMapper.class);
    ReviewResponseToDomainMapper reviewResponseToDomainMapper = targetScope.getInstance(ReviewResponseToDomainMapper.class);
    AttachmentResponseToDomainMapper attachmentResponseToDomainMapper = targetScope.getInstance(AttachmentResponseToDomainMapper.class);
    UserCache userCache = targetScope.getInstance(UserCache.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The nine values go to the constructor positionally, in the same order they were resolved.
    return new UserRepository(userService, attachmentService, currentUserHolder, userDomainToRequestMapper, historyEventResponseToDomainMapper, reviewResponseToDomainMapper, attachmentResponseToDomainMapper, userCache, schedulersProvider);
  }

  /**
   * Returning the incoming scope keeps all nine lookups in the scope that requested the
   * repository.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
