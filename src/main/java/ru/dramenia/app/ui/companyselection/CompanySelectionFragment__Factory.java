/*
 * Supplies CompanySelectionFragment objects to Toothpick. createInstance first resolves the target
 * scope, which is simply the scope passed in, then constructs the fragment and lets
 * CompanySelectionFragment__MemberInjector set its companyConfig from that scope before returning
 * it. Every annotation flag is false, so Toothpick gets no singleton or releasable instruction and
 * each request produces a fresh fragment.
 */
package ru.dramenia.app.ui.companyselection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CompanySelectionFragment__Factory implements Factory<CompanySelectionFragment> {
  private MemberInjector<CompanySelectionFragment> memberInjector = new CompanySelectionFragment__MemberInjector();
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public CompanySelectionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanySelectionFragment companySelectionFragment = new CompanySelectionFragment();
    memberInjector.inject(companySelectionFragment, targetScope);
    return companySelectionFragment;
  }
}
