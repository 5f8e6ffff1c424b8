/*
 * Creates a BasketFragment, then hands it with the caller's scope to
 * BasketFragment__MemberInjector so its config fields are filled before it is returned. All five
 * annotation queries answer false.
 */
package ru.dramenia.app.ui.basket;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BasketFragment__Factory implements Factory<BasketFragment> {

  /**
   * One injector instance is kept per factory and reused for every fragment it builds.
   */
  private MemberInjector<BasketFragment> memberInjector = new BasketFragment__MemberInjector();

  @Override
  public BasketFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BasketFragment basketFragment = new BasketFragment();
    memberInjector.inject(basketFragment, targetScope);
    return basketFragment;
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
