/*
 * Builds a ReviewCreatePresenter for Toothpick by taking its seven dependencies from the scope it
 * is asked from and passing them to the constructor in its parameter order. Every annotation query
 * answers false, and getTargetScope hands back its argument, so lookups stay in the caller's scope
 * and each call yields a new presenter.
 */
package ru.dramenia.app.presentation.company.features.createreview;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.ResourceManager;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewCreatePresenter__Factory implements Factory<ReviewCreatePresenter> {
  @Override
  public ReviewCreatePresenter createInstance(Scope scope) {
    // Every lookup below goes to this one scope, so the screen's InitParams and each service must
    // be reachable from the scope that asks for the presenter.
    Scope targetScope = getTargetScope(scope);
    ReviewCreatePresenter.InitParams params = targetScope.getInstance(ReviewCreatePresenter.InitParams.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier messageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    StringConfig stringConfig = targetScope.getInstance(StringConfig.class);
    // The presenter is constructed only after all seven lookups have returned; an exception from
    // any getInstance call leaves the constructor unreached.
    return new ReviewCreatePresenter(params, companyInteractor, resourceManager, errorHandler, messageNotifier, router, stringConfig);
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
