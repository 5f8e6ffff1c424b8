/*
 * Supplies PollOptionEntityToDomainMapper objects to Toothpick. The mapper needs no dependencies,
 * so createInstance never reads the scope and just calls the no-argument constructor. Because
 * every flag returns false, each request receives a new instance.
 */
package ru.dramenia.app.mapper.polloption;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class PollOptionEntityToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.polloption.PollOptionEntityToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.polloption.PollOptionEntityToDomainMapper createInstance(
      Scope scope) {
    return new ru.dramenia.app.mapper.polloption.PollOptionEntityToDomainMapper();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    // Hands back the caller's scope unchanged since the type declares no scope of its own, though
    // createInstance here does not use it.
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
