/*
 * Produces a CompanyHistoryFragment for a Toothpick scope. The fragment is built with its
 * no-argument constructor, then a CompanyHistoryFragment__MemberInjector fills its fields from the
 * scope that getTargetScope hands back unchanged.
 */
package ru.dramenia.app.ui.company.features.history;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyHistoryFragment__Factory implements Factory<CompanyHistoryFragment> {
  /**
   * One injector per factory, reused across all created fragments.
   */
  private MemberInjector<CompanyHistoryFragment> memberInjector = new CompanyHistoryFragment__MemberInjector();

  @Override
  public CompanyHistoryFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanyHistoryFragment companyHistoryFragment = new CompanyHistoryFragment();
    // Injection follows construction, so the constructor sees the config fields still unset.
    memberInjector.inject(companyHistoryFragment, targetScope);
    return companyHistoryFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five annotation flags return false: Toothpick finds no scope, singleton or releasable
    // annotation on this type.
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
