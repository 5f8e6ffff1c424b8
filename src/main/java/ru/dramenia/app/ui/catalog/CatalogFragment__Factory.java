/*
 * Creates a CatalogFragment and injects its fields from the scope the caller passes, via a
 * CatalogFragment__MemberInjector held in a field. The five annotation methods all return false,
 * so the factory attaches the fragment to no scope and keeps no instance.
 */
package ru.dramenia.app.ui.catalog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CatalogFragment__Factory implements Factory<CatalogFragment> {

  private MemberInjector<CatalogFragment> memberInjector = new CatalogFragment__MemberInjector();

  @Override
  public CatalogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CatalogFragment catalogFragment = new CatalogFragment();
    // Until this call returns, productConfig and mainScreenConfig are still unset.
    memberInjector.inject(catalogFragment, targetScope);
    return catalogFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

}
