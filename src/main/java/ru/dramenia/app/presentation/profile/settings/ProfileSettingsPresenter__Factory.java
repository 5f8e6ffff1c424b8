/*
 * Builds a ProfileSettingsPresenter for Toothpick from five dependencies resolved in the scope
 * passed to createInstance. getTargetScope returns that scope unchanged. Since every annotation
 * flag is false, the library creates a fresh presenter for each injection instead of sharing one.
 */
package ru.dramenia.app.presentation.profile.settings;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileSettingsPresenter__Factory implements Factory<ProfileSettingsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.settings.SettingsInteractor settingsInteractor = (ru.dramenia.app.model.interactor.settings.SettingsInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.settings.SettingsInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier)targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler)targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker)targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter)targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // The five values are passed in the constructor's parameter order. The presenter is built only
    // after each lookup has succeeded.
    return new ProfileSettingsPresenter(settingsInteractor, systemMessageNotifier, errorHandler, eventTracker, appRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope matches hasScopeAnnotation being false, so settings dependencies
    // resolve in the scope that requested the presenter.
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
