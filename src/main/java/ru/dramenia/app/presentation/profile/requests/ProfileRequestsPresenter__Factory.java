/*
 * Builds a ProfileRequestsPresenter for Toothpick from eight values resolved in the scope passed
 * to createInstance. getTargetScope returns that scope as is. The annotation flags all report
 * false, so the library treats the presenter as unscoped and creates a new one for every
 * injection.
 */
package ru.dramenia.app.presentation.profile.requests;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRequestsPresenter__Factory implements Factory<ProfileRequestsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileRequestsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.request.RequestInteractor requestInteractor = (ru.dramenia.app.model.interactor.request.RequestInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.request.RequestInteractor.class);
    // InitParams is fetched from the same scope as the services. The requests screen's start
    // values therefore depend on what the requesting scope provides at the moment of construction.
    ru.dramenia.app.presentation.profile.requests.ProfileRequestsPresenter.InitParams initParams = (ru.dramenia.app.presentation.profile.requests.ProfileRequestsPresenter.InitParams)targetScope.getInstance(ru.dramenia.app.presentation.profile.requests.ProfileRequestsPresenter.InitParams.class);
    ru.dramenia.app.model.navigation.AppRouter router = (ru.dramenia.app.model.navigation.AppRouter)targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler)targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker)targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier)targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController)targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    // The arguments follow the constructor's parameter order, not grouped by kind. For example,
    // initParams is second and authInteractor is last. Construction happens only after every
    // lookup has returned.
    return new ProfileRequestsPresenter(requestInteractor, initParams, router, errorHandler, eventTracker, systemMessageNotifier, globalMenuController, authInteractor);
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
    // False here means no single presenter is shared: each request for one runs createInstance and
    // repeats all eight lookups.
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
