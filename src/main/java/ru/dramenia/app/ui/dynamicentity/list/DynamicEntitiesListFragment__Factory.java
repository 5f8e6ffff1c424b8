/*
 * Creates DynamicEntitiesListFragment objects on behalf of Toothpick. The fragment is built with
 * its no-argument constructor and only afterwards receives its mainScreenConfig from
 * DynamicEntitiesListFragment__MemberInjector, so code in the constructor cannot rely on that
 * field. getTargetScope returns its argument unchanged and all annotation queries answer false, so
 * instances are not scoped or shared and each createInstance call returns a new one.
 */
package ru.dramenia.app.ui.dynamicentity.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DynamicEntitiesListFragment__Factory implements Factory<DynamicEntitiesListFragment> {
  private MemberInjector<DynamicEntitiesListFragment> memberInjector = new DynamicEntitiesListFragment__MemberInjector();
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
  @Override public DynamicEntitiesListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DynamicEntitiesListFragment dynamicEntitiesListFragment = new DynamicEntitiesListFragment();
    memberInjector.inject(dynamicEntitiesListFragment, targetScope);
    return dynamicEntitiesListFragment;
  }
}
