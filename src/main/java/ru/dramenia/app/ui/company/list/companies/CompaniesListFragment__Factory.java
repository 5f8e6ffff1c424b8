/*
 * Builds CompaniesListFragment objects for Toothpick: createInstance calls the no-argument
 * constructor and then passes the fragment to CompaniesListFragment__MemberInjector, which fills
 * its fields from the scope. All five annotation checks return false and getTargetScope hands back
 * the scope it received, so nothing is cached and each call yields a new fragment.
 */
package ru.dramenia.app.ui.company.list.companies;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CompaniesListFragment__Factory implements Factory<CompaniesListFragment> {
  private MemberInjector<CompaniesListFragment> memberInjector = new CompaniesListFragment__MemberInjector();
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
  @Override public CompaniesListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompaniesListFragment companiesListFragment = new CompaniesListFragment();
    memberInjector.inject(companiesListFragment, targetScope);
    return companiesListFragment;
  }
}
