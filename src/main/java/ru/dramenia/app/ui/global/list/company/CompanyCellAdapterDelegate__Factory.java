/*
 * Builds a CompanyCellAdapterDelegate for Toothpick. It calls the no-argument constructor and then
 * hands the object to its member injector, which fills the fields from the requesting scope. Every
 * annotation query answers false, so no scope, singleton or releasable rule is attached to the
 * binding.
 */
package ru.dramenia.app.ui.global.list.company;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyCellAdapterDelegate__Factory implements Factory<CompanyCellAdapterDelegate> {
  /**
   * A single injector is held per factory and reused for every object it builds.
   */
  private MemberInjector<CompanyCellAdapterDelegate> memberInjector =
      new CompanyCellAdapterDelegate__MemberInjector();

  /**
   * Fields stay unset until inject returns, so the object must not be used between construction
   * and injection.
   */
  @Override public CompanyCellAdapterDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanyCellAdapterDelegate companyCellAdapterDelegate = new CompanyCellAdapterDelegate();
    memberInjector.inject(companyCellAdapterDelegate, targetScope);
    return companyCellAdapterDelegate;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
