/*
 * Builds a BonusCardFragment with its no-argument constructor and runs
 * BonusCardFragment__MemberInjector on it against the scope passed in, which getTargetScope
 * returns untouched. No annotation flag is set, so this factory marks nothing as scoped, singleton
 * or releasable.
 */
package ru.dramenia.app.ui.bonuscard;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BonusCardFragment__Factory implements Factory<BonusCardFragment> {

  private MemberInjector<BonusCardFragment> memberInjector = new BonusCardFragment__MemberInjector();

  @Override
  public BonusCardFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BonusCardFragment bonusCardFragment = new BonusCardFragment();
    // Fields are injected before the fragment is returned to the caller.
    memberInjector.inject(bonusCardFragment, targetScope);
    return bonusCardFragment;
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
