/*
 * Supplies PollOptionResponseToEntityMapper objects to Toothpick by calling its no-argument
 * constructor, ignoring the scope because nothing has to be resolved. All flag methods return
 * false, so every request gets a separate instance.
 */
package ru.dramenia.app.mapper.polloption;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class PollOptionResponseToEntityMapper__Factory implements Factory<ru.dramenia.app.mapper.polloption.PollOptionResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.polloption.PollOptionResponseToEntityMapper createInstance(
      Scope scope) {
    return new ru.dramenia.app.mapper.polloption.PollOptionResponseToEntityMapper();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Toothpick reads flags like this one when deciding whether to keep a created object; false
  // means nothing is retained.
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
