/*
 * Builds a ChatsListFragment for a Toothpick scope. createInstance calls the no-argument
 * constructor, then passes the new object to a ChatsListFragment__MemberInjector, which fills its
 * config fields from the scope returned by getTargetScope; that is the caller's own scope.
 */
package ru.dramenia.app.ui.chat.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatsListFragment__Factory implements Factory<ChatsListFragment> {
  /**
   * One injector is made per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<ChatsListFragment> memberInjector = new ChatsListFragment__MemberInjector();

  @Override
  public ChatsListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatsListFragment chatsListFragment = new ChatsListFragment();
    // Fields are set only after the constructor returns, so the constructor cannot yet read the
    // injected configs.
    memberInjector.inject(chatsListFragment, targetScope);
    return chatsListFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // This and the other annotation flags all return false, so Toothpick sees no scope, singleton
    // or releasable annotation on this type.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

}
