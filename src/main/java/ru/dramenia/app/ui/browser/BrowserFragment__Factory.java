/*
 * Supplies BrowserFragment instances: a fresh object from the no-argument constructor, then field
 * injection through BrowserFragment__MemberInjector using the requesting scope unchanged. Every
 * annotation check returns false, so the factory declares no scope, singleton or release behavior.
 */
package ru.dramenia.app.ui.browser;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrowserFragment__Factory implements Factory<BrowserFragment> {

  private MemberInjector<BrowserFragment> memberInjector = new BrowserFragment__MemberInjector();

  @Override
  public BrowserFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BrowserFragment browserFragment = new BrowserFragment();
    // The injector writes into the new instance in place; the same object is returned.
    memberInjector.inject(browserFragment, targetScope);
    return browserFragment;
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
