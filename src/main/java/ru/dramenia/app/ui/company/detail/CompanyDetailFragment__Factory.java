/*
 * Creates a CompanyDetailFragment for a Toothpick scope. The no-argument constructor runs first,
 * then a CompanyDetailFragment__MemberInjector assigns its four config fields from the scope that
 * getTargetScope returns, which is the incoming scope itself.
 */
package ru.dramenia.app.ui.company.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyDetailFragment__Factory implements Factory<CompanyDetailFragment> {
  /**
   * Created once with the factory and shared by all fragments it builds.
   */
  private MemberInjector<CompanyDetailFragment> memberInjector = new CompanyDetailFragment__MemberInjector();

  @Override
  public CompanyDetailFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanyDetailFragment companyDetailFragment = new CompanyDetailFragment();
    // The constructor has already returned here, so it cannot rely on the injected configs.
    memberInjector.inject(companyDetailFragment, targetScope);
    return companyDetailFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Every annotation flag in this factory returns false, so the type carries no scope, singleton
    // or releasable annotation for Toothpick.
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
