/*
 * Builds a DynamicButtonClickDelegate by pulling twelve collaborators from the scope it is handed
 * and passing them to the constructor in declared order. These are interactors, the router, three
 * config objects, tab and menu controllers, error and message handling, and a browser helper. The
 * caller's scope is used as is, and every annotation flag is false, so Toothpick treats the
 * delegate as unscoped and not a singleton. HomePresenter__Factory requests this delegate from its
 * scope, so building a home presenter runs this factory as well, unless that scope provides the
 * delegate some other way.
 */
package ru.dramenia.app.presentation.global;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DynamicButtonClickDelegate__Factory implements Factory<DynamicButtonClickDelegate> {
  @Override
  public ru.dramenia.app.presentation.global.DynamicButtonClickDelegate createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups run top to bottom in constructor order. Each can itself run another type's factory,
    // so creating this delegate also creates unscoped helpers such as a fresh ErrorHandler.
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) scope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) scope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) scope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.config.CompanyConfig companyConfig = (ru.dramenia.app.model.config.CompanyConfig) scope.getInstance(ru.dramenia.app.model.config.CompanyConfig.class);
    ru.dramenia.app.model.config.GlobalConfig globalConfig = (ru.dramenia.app.model.config.GlobalConfig) scope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    ru.dramenia.app.model.config.MainScreenConfig mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) scope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
    ru.dramenia.app.presentation.global.HomeTabController homeTabController = (ru.dramenia.app.presentation.global.HomeTabController) scope.getInstance(ru.dramenia.app.presentation.global.HomeTabController.class);
    ru.dramenia.app.presentation.global.FeedTabController feedTabController = (ru.dramenia.app.presentation.global.FeedTabController) scope.getInstance(ru.dramenia.app.presentation.global.FeedTabController.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController) scope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) scope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) scope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.model.system.BrowserIntentHelper browserIntentHelper = (ru.dramenia.app.model.system.BrowserIntentHelper) scope.getInstance(ru.dramenia.app.model.system.BrowserIntentHelper.class);
    // The arguments line up with the constructor's parameter list by position. Adding a dependency
    // means adding both a lookup above and an argument here in the same place.
    return new ru.dramenia.app.presentation.global.DynamicButtonClickDelegate(authInteractor, companyInteractor, appRouter, companyConfig, globalConfig, mainScreenConfig, homeTabController, feedTabController, globalMenuController, errorHandler, systemMessageNotifier, browserIntentHelper);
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

  /**
   * With no scope annotation, Toothpick does not tie the delegate's lifetime to a particular
   * scope; it lives as long as whatever holds the reference.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
