/*
 * Creates a DemoFragment with its no-argument constructor and then fills its injected fields
 * through DemoFragment__MemberInjector against the scope passed in. Every annotation flag is
 * false, so nothing here binds the fragment to a scope or singleton.
 */
package ru.dramenia.app.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DemoFragment__Factory implements Factory<DemoFragment> {

  private MemberInjector<DemoFragment> memberInjector = new DemoFragment__MemberInjector();

  @Override
  public DemoFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DemoFragment demoFragment = new DemoFragment();
    // Injection runs after construction, so fields are still unset inside the constructor.
    memberInjector.inject(demoFragment, targetScope);
    return demoFragment;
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
