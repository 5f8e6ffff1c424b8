/*
 * Builds a BranchesListFragment for a Toothpick scope. It calls the no-argument constructor, then
 * lets a BranchesListFragment__MemberInjector fill its three config fields from the scope that
 * getTargetScope returns, which is the incoming scope.
 */
package ru.dramenia.app.ui.company.list.branches;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BranchesListFragment__Factory implements Factory<BranchesListFragment> {
  /**
   * A single injector per factory, shared by every fragment it builds.
   */
  private MemberInjector<BranchesListFragment> memberInjector = new BranchesListFragment__MemberInjector();

  @Override
  public BranchesListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BranchesListFragment branchesListFragment = new BranchesListFragment();
    // Fields are injected after construction, so the constructor cannot use them.
    memberInjector.inject(branchesListFragment, targetScope);
    return branchesListFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five annotation flags return false, so the type has no scope, singleton or releasable
    // annotation as far as Toothpick is concerned.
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
