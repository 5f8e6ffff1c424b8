/*
 * Supplies CompanyInteractor instances to Toothpick. createInstance resolves the company, catalog
 * and chat repositories from the caller's scope and hands them to the constructor in that order.
 */
package ru.dramenia.app.model.interactor.company;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyInteractor__Factory implements Factory<CompanyInteractor> {

  @Override
  public CompanyInteractor createInstance(Scope scope) {
    // getTargetScope passes the scope through unchanged, so every lookup starts from the scope the
    // caller gave.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.company.CompanyRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.company.CompanyRepository.class);
    ru.dramenia.app.model.repository.catalog.CatalogRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.catalog.CatalogRepository.class);
    ru.dramenia.app.model.repository.chat.ChatRepository param3 = targetScope.getInstance(ru.dramenia.app.model.repository.chat.ChatRepository.class);
    return new CompanyInteractor(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * All five annotation flags report false. Toothpick therefore gets no singleton, releasable or
   * scope marking for this class and treats it as an unscoped binding.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
