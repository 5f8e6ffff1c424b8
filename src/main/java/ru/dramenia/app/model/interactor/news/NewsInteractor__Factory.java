/*
 * Produces NewsInteractor instances for Toothpick. It resolves a NewsRepository, an AuthRepository
 * and an AppRouter from the supplied scope and feeds them to the constructor in that order.
 */
package ru.dramenia.app.model.interactor.news;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsInteractor__Factory implements Factory<NewsInteractor> {

  @Override
  public NewsInteractor createInstance(Scope scope) {
    // The target scope is the caller's own, so the router is resolved from the same scope as both
    // repositories.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.news.NewsRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.news.NewsRepository.class);
    ru.dramenia.app.model.repository.auth.AuthRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.auth.AuthRepository.class);
    ru.dramenia.app.model.navigation.AppRouter param3 = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    return new NewsInteractor(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false, so Toothpick treats this as an unscoped, non-releasable
   * binding.
   */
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
