/*
 * Builds PollEntityToDomainMapper objects for the Toothpick injector. createInstance resolves a
 * PollOptionEntityToDomainMapper from the scope it is handed and passes it to the constructor.
 * Every flag method answers false, so nothing is cached and each call yields a new mapper.
 */
package ru.dramenia.app.mapper.poll;

import ru.dramenia.app.mapper.polloption.PollOptionEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class PollEntityToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.poll.PollEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.poll.PollEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If this lookup throws, the exception leaves createInstance before the constructor runs, so
    // no half-built mapper is returned.
    PollOptionEntityToDomainMapper pollOptionEntityToDomainMapper = (PollOptionEntityToDomainMapper) targetScope.getInstance(PollOptionEntityToDomainMapper.class);
    return new ru.dramenia.app.mapper.poll.PollEntityToDomainMapper(pollOptionEntityToDomainMapper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
}
