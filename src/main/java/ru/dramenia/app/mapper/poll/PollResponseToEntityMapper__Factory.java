/*
 * Supplies PollResponseToEntityMapper objects to Toothpick. createInstance resolves a BoxStore and
 * then a PollOptionResponseToEntityMapper from the requesting scope, and hands both to the
 * constructor. Since all five flags are false, a fresh mapper is built on every call, while the
 * resolved dependencies keep whatever lifetime their own bindings give them.
 */
package ru.dramenia.app.mapper.poll;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.polloption.PollOptionResponseToEntityMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class PollResponseToEntityMapper__Factory implements Factory<ru.dramenia.app.mapper.poll.PollResponseToEntityMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.poll.PollResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BoxStore boxStore = (BoxStore) targetScope.getInstance(BoxStore.class);
    PollOptionResponseToEntityMapper pollOptionResponseToEntityMapper = (PollOptionResponseToEntityMapper) targetScope.getInstance(PollOptionResponseToEntityMapper.class);
    // Arguments are matched by position, so they must stay in the order the constructor declares:
    // the BoxStore first, then the option mapper.
    return new ru.dramenia.app.mapper.poll.PollResponseToEntityMapper(boxStore, pollOptionResponseToEntityMapper);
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
