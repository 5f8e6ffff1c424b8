/*
 * Assembles a CatalogPresenter from eleven scope lookups, one per constructor parameter, and
 * returns it without caching because every flag method reports false. The presenter's
 * CatalogControlDelegate is itself fetched from the scope. Unless the scope binds that type
 * otherwise, the delegate is built through its own factory during this call, which resolves
 * AuthInteractor and CatalogInteractor a second time from the same scope.
 */
package ru.dramenia.app.presentation.catalog;

import ru.dramenia.app.domain.config.DefaultMainScreenConfig;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;
import ru.dramenia.app.presentation.global.HomeTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class CatalogPresenter__Factory implements Factory<CatalogPresenter> {
  @Override
  public CatalogPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Catalog start parameters come from the scope, so the caller must have placed them there
    // before requesting this presenter.
    CatalogPresenter.InitParams initParams = targetScope.getInstance(CatalogPresenter.InitParams.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    DefaultMainScreenConfig defaultMainScreenConfig = targetScope.getInstance(DefaultMainScreenConfig.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    // Whether this delegate shares its interactors with the presenter depends on how the scope
    // binds them, since both lookups go through the same scope.
    CatalogControlDelegate catalogControlDelegate = targetScope.getInstance(CatalogControlDelegate.class);
    HomeTabController homeTabController = targetScope.getInstance(HomeTabController.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
    return new CatalogPresenter(initParams, companyInteractor, catalogInteractor, router, errorHandler, defaultMainScreenConfig, systemMessageNotifier, catalogControlDelegate, homeTabController, authInteractor, globalMenuController);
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
    // False means the container treats the presenter as unscoped, so two requests in one scope
    // give two distinct presenters.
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
