/*
 * Builds a ProfilePresenter for Toothpick by resolving its eight collaborators from the scope
 * given to createInstance and passing them to the constructor. getTargetScope returns that scope
 * unchanged. All five annotation flags are false, so every injection produces a separate presenter
 * instead of reusing one.
 */
package ru.dramenia.app.presentation.profile.info;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfilePresenter createInstance(Scope scope) {
    // Lookups go through targetScope, which is the caller's own scope. So the menu holder, click
    // delegate, configs and menu controller come from wherever this screen is injected.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = (ru.dramenia.app.model.interactor.user.UserInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter)targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.config.MenuButtonsHolder menuButtonsHolder = (ru.dramenia.app.model.config.MenuButtonsHolder)targetScope.getInstance(ru.dramenia.app.model.config.MenuButtonsHolder.class);
    ru.dramenia.app.presentation.global.DynamicButtonClickDelegate dynamicButtonClickDelegate = (ru.dramenia.app.presentation.global.DynamicButtonClickDelegate)targetScope.getInstance(ru.dramenia.app.presentation.global.DynamicButtonClickDelegate.class);
    ru.dramenia.app.model.config.GlobalConfig globalConfig = (ru.dramenia.app.model.config.GlobalConfig)targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = (ru.dramenia.app.model.config.StringConfig)targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController)targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    // The presenter is created only once all eight lookups have succeeded. A failure in any of
    // them throws before the constructor runs.
    return new ProfilePresenter(authInteractor, userInteractor, appRouter, menuButtonsHolder, dynamicButtonClickDelegate, globalConfig, stringConfig, globalMenuController);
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
    // Returning false means the presenter is not kept as a shared instance, so any state it holds
    // starts fresh with each injection.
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
