/*
 * Builds a CompanyCategoriesFragment for a Toothpick scope. It calls the no-argument constructor,
 * then lets a CompanyCategoriesFragment__MemberInjector fill its fields from the scope that
 * getTargetScope yields, which is the caller's scope unchanged.
 */
package ru.dramenia.app.ui.company.categories;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyCategoriesFragment__Factory implements Factory<CompanyCategoriesFragment> {
  /**
   * A single injector per factory serves every fragment it creates.
   */
  private MemberInjector<CompanyCategoriesFragment> memberInjector = new CompanyCategoriesFragment__MemberInjector();

  @Override
  public CompanyCategoriesFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanyCategoriesFragment companyCategoriesFragment = new CompanyCategoriesFragment();
    // Injection runs after construction, so the injected configs are unset while the constructor
    // runs.
    memberInjector.inject(companyCategoriesFragment, targetScope);
    return companyCategoriesFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five annotation flags return false: Toothpick sees no scope, singleton or releasable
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
