/*
 * Builds a CompanySearchPresenter, the largest presenter in this group with eleven dependencies,
 * all taken from the requesting scope. Apart from the search InitParams it receives company and
 * advertisement interactors, an advertisement mapper, a CompanyControlDelegate, the auth
 * interactor, router, config and the global menu controller. Lookups run top to bottom and only
 * then is the constructor called with the values in the same order. Since every annotation query
 * returns false, Toothpick does not keep the presenter and builds a new one per request.
 */
package ru.dramenia.app.presentation.company.features.search;

import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper;
import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyControlDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanySearchPresenter__Factory implements Factory<CompanySearchPresenter> {
  @Override
  public CompanySearchPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // CompanySearchPresenter.InitParams is its own type, separate from CompanyInitParams, so the
    // search screen needs that binding in scope instead of the shared company parameters.
    CompanySearchPresenter.InitParams params = targetScope.getInstance(CompanySearchPresenter.InitParams.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    AdvertisementInteractor advertisementInteractor = targetScope.getInstance(AdvertisementInteractor.class);
    DomainToAdvertisementMapper domainToAdvertisementMapper = targetScope.getInstance(DomainToAdvertisementMapper.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    // The delegate is injected like any other dependency; whether several presenters share one
    // instance depends on how the scope binds it.
    CompanyControlDelegate companyControlDelegate = targetScope.getInstance(CompanyControlDelegate.class);
    AppRouter appRouter = targetScope.getInstance(AppRouter.class);
    CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
    GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
    // Eleven positional arguments must match the constructor's parameter order; their types are
    // all different, so a mismatch shows up at compile time.
    return new CompanySearchPresenter(params, companyInteractor, errorHandler, systemMessageNotifier, advertisementInteractor, domainToAdvertisementMapper, authInteractor, companyControlDelegate, appRouter, companyConfig, globalMenuController);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution stays in the given scope.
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
    // With this false, no scope annotation applies, which is why getTargetScope does not look
    // beyond its argument.
    return false;
  }
}
