/*
 * Builds a BranchSelectionPresenter for the Toothpick container by pulling each of its five
 * constructor arguments from the requesting scope and passing them in constructor order. Every
 * flag method answers false and getTargetScope hands back its argument. So the container caches
 * nothing and creates a fresh presenter on every request, within whatever scope asked.
 */
package ru.dramenia.app.presentation.branchselection;

import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class BranchSelectionPresenter__Factory implements Factory<BranchSelectionPresenter> {
  @Override
  public BranchSelectionPresenter createInstance(Scope scope) {
    // Lookups go through the target scope rather than the raw argument, so a change to the scope
    // rule would apply to every dependency at once.
    Scope targetScope = getTargetScope(scope);
    CompanyInitParams initParams = targetScope.getInstance(CompanyInitParams.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    return new BranchSelectionPresenter(initParams, companyInteractor, router, errorHandler, systemMessageNotifier);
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
