/*
 * Builds a ProfileReviewsPresenter for Toothpick by fetching its eight dependencies from the scope
 * given to createInstance. getTargetScope returns that scope untouched. With all annotation flags
 * false, the library caches nothing and asks this factory for a new presenter at each injection.
 */
package ru.dramenia.app.presentation.profile.reviews;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileReviewsPresenter__Factory implements Factory<ProfileReviewsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileReviewsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // InitParams is looked up first and becomes the first constructor argument. Its value is
    // whatever the requesting scope supplies, so the start values for the reviews screen come from
    // that scope.
    ru.dramenia.app.presentation.profile.reviews.ProfileReviewsPresenter.InitParams initParams = (ru.dramenia.app.presentation.profile.reviews.ProfileReviewsPresenter.InitParams)targetScope.getInstance(ru.dramenia.app.presentation.profile.reviews.ProfileReviewsPresenter.InitParams.class);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = (ru.dramenia.app.model.interactor.user.UserInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier)targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler)targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter router = (ru.dramenia.app.model.navigation.AppRouter)targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController)targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    // The presenter receives both a UserInteractor and a CompanyInteractor. The constructor is
    // reached only after all eight lookups return, so a failed lookup throws before any presenter
    // exists.
    return new ProfileReviewsPresenter(initParams, userInteractor, companyInteractor, systemMessageNotifier, errorHandler, router, globalMenuController, authInteractor);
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
    // Because this returns false, no instance is kept: separate injections yield separate
    // presenters with their own resolved dependencies.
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
