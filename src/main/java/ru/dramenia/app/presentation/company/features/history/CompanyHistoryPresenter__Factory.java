/*
 * Supplies Toothpick with CompanyHistoryPresenter instances built from seven dependencies looked
 * up in the requesting scope. CompanyInitParams is shared with the other company presenters, so
 * the history screen reads whichever instance that scope provides. The false answers from the
 * annotation queries mark the presenter as neither singleton nor releasable, and the target scope
 * is the given scope unchanged.
 */
package ru.dramenia.app.presentation.company.features.history;

import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyHistoryPresenter__Factory implements Factory<CompanyHistoryPresenter> {
  @Override
  public CompanyHistoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving params first means a scope without CompanyInitParams fails here, before any
    // service lookup runs.
    CompanyInitParams params = targetScope.getInstance(CompanyInitParams.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    GlobalMenuController menuController = targetScope.getInstance(GlobalMenuController.class);
    // A fresh presenter per call, since nothing here caches the result.
    return new CompanyHistoryPresenter(params, companyInteractor, systemMessageNotifier, errorHandler, router, authInteractor, menuController);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope argument is returned unchanged, because with no scope annotation there is no
    // ancestor scope to climb to.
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
