/*
 * Produces an AuthFragment in two steps: the no-argument constructor, then field injection by
 * AuthFragment__MemberInjector using the scope handed to createInstance. The annotation flags all
 * return false, leaving the fragment unscoped.
 */
package ru.dramenia.app.ui.auth;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthFragment__Factory implements Factory<AuthFragment> {

  private MemberInjector<AuthFragment> memberInjector = new AuthFragment__MemberInjector();

  @Override
  public AuthFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthFragment authFragment = new AuthFragment();
    // The fragment's injected field is only set from this call on, so it cannot be read during
    // construction.
    memberInjector.inject(authFragment, targetScope);
    return authFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
