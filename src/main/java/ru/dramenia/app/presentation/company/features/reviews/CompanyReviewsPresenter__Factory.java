/*
 * Builds a CompanyReviewsPresenter from six dependencies looked up in the requesting scope and
 * passed to the constructor in order. Like the history and info screens it reads the shared
 * CompanyInitParams, and it also receives the AuthInteractor. No annotation flag is set, so the
 * instance is neither cached nor released by the scope, and the scope used is the one passed in.
 */
package ru.dramenia.app.presentation.company.features.reviews;

import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyReviewsPresenter__Factory implements Factory<CompanyReviewsPresenter> {
  @Override
  public CompanyReviewsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The screen's parameters come from the same scope as the services, so whoever opens the scope
    // must provide CompanyInitParams before this presenter is requested.
    CompanyInitParams params = targetScope.getInstance(CompanyInitParams.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    // Argument order follows the constructor: params, auth, company, notifier, error handler,
    // router.
    return new CompanyReviewsPresenter(params, authInteractor, companyInteractor, systemMessageNotifier, errorHandler, router);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation, so there is no other scope to target.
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
