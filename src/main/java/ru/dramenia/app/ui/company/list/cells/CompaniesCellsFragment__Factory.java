/*
 * Creates a CompaniesCellsFragment for a Toothpick scope. The no-argument constructor runs first,
 * then a CompaniesCellsFragment__MemberInjector assigns three config fields from the scope that
 * getTargetScope returns, which is the caller's scope itself.
 */
package ru.dramenia.app.ui.company.list.cells;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompaniesCellsFragment__Factory implements Factory<CompaniesCellsFragment> {
  /**
   * One injector per factory, reused for every fragment it produces.
   */
  private MemberInjector<CompaniesCellsFragment> memberInjector = new CompaniesCellsFragment__MemberInjector();

  @Override
  public CompaniesCellsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompaniesCellsFragment companiesCellsFragment = new CompaniesCellsFragment();
    // The constructor has already run, so it cannot rely on the injected configs.
    memberInjector.inject(companiesCellsFragment, targetScope);
    return companiesCellsFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Every annotation flag returns false, so Toothpick sees no scope, singleton or releasable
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
