/*
 * Makes ProfileRequestsFragment objects for Toothpick. Each call builds a fresh fragment and
 * injects it through the held member injector, using the scope it was called with, since
 * getTargetScope returns its argument. The annotation queries all report false, so the binding
 * carries no scope, singleton or releasable marking.
 */
package ru.dramenia.app.ui.profile.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileRequestsFragment__Factory implements Factory<ProfileRequestsFragment> {
  private MemberInjector<ProfileRequestsFragment> memberInjector = new ProfileRequestsFragment__MemberInjector();

  @Override public ProfileRequestsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRequestsFragment profileRequestsFragment = new ProfileRequestsFragment();
    memberInjector.inject(profileRequestsFragment, targetScope);
    return profileRequestsFragment;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
