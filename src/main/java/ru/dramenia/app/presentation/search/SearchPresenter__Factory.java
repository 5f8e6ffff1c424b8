/*
 * Builds a SearchPresenter for Toothpick by resolving eight dependencies from the caller's scope
 * and passing them positionally to the constructor. The first lookup supplies SearchInitParams;
 * the rest are interactors for company, auth and catalog, plus the notifier, error handler, router
 * and global menu controller. getTargetScope keeps the incoming scope. All annotation flags are
 * false, so each request builds a fresh, uncached presenter.
 */
package ru.dramenia.app.presentation.search;

import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchPresenter__Factory implements Factory<ru.dramenia.app.presentation.search.SearchPresenter> {
  @Override
  public ru.dramenia.app.presentation.search.SearchPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // SearchInitParams is a top-level type in this package, not a nested class, and it must be
    // bound in the scope before the presenter is requested.
    SearchInitParams param1 = (SearchInitParams) targetScope.getInstance(SearchInitParams.class);
    CompanyInteractor param2 = (CompanyInteractor) targetScope.getInstance(CompanyInteractor.class);
    SystemMessageNotifier param3 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    AuthInteractor param4 = (AuthInteractor) targetScope.getInstance(AuthInteractor.class);
    CatalogInteractor param5 = (CatalogInteractor) targetScope.getInstance(CatalogInteractor.class);
    ErrorHandler param6 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    AppRouter param7 = (AppRouter) targetScope.getInstance(AppRouter.class);
    GlobalMenuController param8 = (GlobalMenuController) targetScope.getInstance(GlobalMenuController.class);
    // The eight arguments follow the constructor's parameter order, so changes to that signature
    // must be copied here in the same positions.
    return new SearchPresenter(param1, param2, param3, param4, param5, param6, param7, param8
    );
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
