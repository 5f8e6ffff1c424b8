/*
 * Builds a CatalogInteractor from an AuthRepository and a CatalogRepository, both resolved from
 * the Toothpick scope it is called with. getTargetScope returns that same scope, and every
 * has-annotation method answers false, so no scoping, singleton or releasable behaviour is
 * requested for the interactor.
 */
package ru.dramenia.app.model.interactor.catalog;

import ru.dramenia.app.model.repository.auth.AuthRepository;
import ru.dramenia.app.model.repository.catalog.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CatalogInteractor__Factory implements Factory<CatalogInteractor> {

  @Override
  @SuppressWarnings("unchecked")
  public CatalogInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The auth repository is fetched before the catalog repository, matching the constructor's
    // argument order; a failed first lookup stops the second from running.
    AuthRepository authRepository = targetScope.getInstance(ru.dramenia.app.model.repository.auth.AuthRepository.class);
    CatalogRepository catalogRepository = targetScope.getInstance(ru.dramenia.app.model.repository.catalog.CatalogRepository.class);
    return new CatalogInteractor(authRepository, catalogRepository);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

}
