/*
 * Makes a CompanySearchFragment for a Toothpick scope. The no-argument constructor runs, then a
 * CompanySearchFragment__MemberInjector fills its three config fields from the scope that
 * getTargetScope returns, which is the caller's scope as is.
 */
package ru.dramenia.app.ui.company.features.search;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanySearchFragment__Factory implements Factory<CompanySearchFragment> {
  /**
   * Built once per factory and reused for each fragment it creates.
   */
  private MemberInjector<CompanySearchFragment> memberInjector = new CompanySearchFragment__MemberInjector();

  @Override
  public CompanySearchFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanySearchFragment companySearchFragment = new CompanySearchFragment();
    // The constructor finishes before this call, so it cannot read the injected configs.
    memberInjector.inject(companySearchFragment, targetScope);
    return companySearchFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Each annotation flag here returns false, so Toothpick sees no scope, singleton or releasable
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
