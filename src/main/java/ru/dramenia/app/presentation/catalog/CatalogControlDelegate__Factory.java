/*
 * Supplies CatalogControlDelegate instances through Toothpick: createInstance fetches six
 * collaborators from the scope and passes them straight to the delegate's constructor. No
 * singleton or scope flag is set, so each request gets a separate delegate. That includes a
 * request made while another factory is building its own object.
 */
package ru.dramenia.app.presentation.catalog;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class CatalogControlDelegate__Factory implements Factory<CatalogControlDelegate> {
  @Override
  public CatalogControlDelegate createInstance(Scope scope) {
    // Because getTargetScope returns its argument unchanged, dependencies resolve from the scope
    // that asked, falling back to its parents as Toothpick does.
    Scope targetScope = getTargetScope(scope);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    return new CatalogControlDelegate(authInteractor, catalogInteractor, router, companyConfig, errorHandler, systemMessageNotifier);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // False tells the container there is no releasable marking, so nothing created here is held
    // for later release.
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
