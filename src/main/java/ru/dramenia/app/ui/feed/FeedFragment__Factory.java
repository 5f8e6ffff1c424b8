/*
 * Produces FeedFragment objects for Toothpick by constructing one and immediately running
 * FeedFragment__MemberInjector on it with the incoming scope. No scope or singleton annotation is
 * reported and the target scope is the one passed in, so every call creates a distinct fragment
 * with its mainScreenConfig and feedConfig already filled.
 */
package ru.dramenia.app.ui.feed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FeedFragment__Factory implements Factory<FeedFragment> {
  private MemberInjector<FeedFragment> memberInjector = new FeedFragment__MemberInjector();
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
  @Override public FeedFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeedFragment feedFragment = new FeedFragment();
    memberInjector.inject(feedFragment, targetScope);
    return feedFragment;
  }
}
