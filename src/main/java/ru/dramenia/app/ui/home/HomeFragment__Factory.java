/*
 * Creates a HomeFragment with its no-argument constructor and then injects its fields from the
 * requesting scope. The has*Annotation methods all return false, and getTargetScope hands back the
 * scope it was given. As a result, injection always happens in the caller's scope.
 */
package ru.dramenia.app.ui.home;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeFragment__Factory implements Factory<HomeFragment> {
  private MemberInjector<HomeFragment> memberInjector = new HomeFragment__MemberInjector();

  @Override public HomeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HomeFragment homeFragment = new HomeFragment();
    memberInjector.inject(homeFragment, targetScope);
    return homeFragment;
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
