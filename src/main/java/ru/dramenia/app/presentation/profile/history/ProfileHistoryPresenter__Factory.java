/*
 * Builds a ProfileHistoryPresenter for Toothpick from four dependencies found in the scope passed
 * to createInstance. getTargetScope returns that scope unchanged. Since every annotation flag is
 * false, each injection gets a new presenter rather than a shared one.
 */
package ru.dramenia.app.presentation.profile.history;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileHistoryPresenter__Factory implements Factory<ProfileHistoryPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileHistoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = (ru.dramenia.app.model.interactor.user.UserInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier)targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler)targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter router = (ru.dramenia.app.model.navigation.AppRouter)targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // The AppRouter sits in a local named router and goes in as the fourth argument. All four
    // values are passed in the order they were looked up, which is the constructor's parameter
    // order.
    return new ProfileHistoryPresenter(userInteractor, systemMessageNotifier, errorHandler, router);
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
    // With false here, the library stores no instance, and createInstance runs again on each
    // request.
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
