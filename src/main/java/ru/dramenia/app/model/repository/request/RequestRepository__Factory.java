/*
 * Creates RequestRepository instances for Toothpick: createInstance fetches a RequestService, a
 * SchedulersProvider and a RequestResponseToDomainMapper from the scope and passes them to the
 * constructor in that order.
 */
package ru.dramenia.app.model.repository.request;

import ru.dramenia.app.mapper.request.RequestResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.RequestService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class RequestRepository__Factory implements Factory<RequestRepository> {
  @Override public RequestRepository createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so all three lookups go to the scope the request
    // came from; a lookup that throws stops creation before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    RequestService requestService = targetScope.getInstance(RequestService.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    RequestResponseToDomainMapper requestResponseToDomainMapper = targetScope.getInstance(RequestResponseToDomainMapper.class);
    return new RequestRepository(requestService, schedulersProvider, requestResponseToDomainMapper);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so nothing here asks Toothpick to cache or release the
   * created repository.
   */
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
