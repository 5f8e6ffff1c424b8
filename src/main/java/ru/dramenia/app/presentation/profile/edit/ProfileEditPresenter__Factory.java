/*
 * Builds a ProfileEditPresenter for the Toothpick injection library. It looks up each of the
 * presenter's twelve constructor arguments in a Scope and hands them to the constructor in
 * parameter order. The lookups use the scope passed to createInstance, since getTargetScope
 * returns it unchanged. Every annotation flag reports false, so the library keeps no shared copy
 * and calls createInstance again for each injection.
 */
package ru.dramenia.app.presentation.profile.edit;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileEditPresenter__Factory implements Factory<ProfileEditPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileEditPresenter createInstance(Scope scope) {
    // targetScope is the same object as scope, so each of the twelve lookups below resolves in
    // whatever scope asked for the presenter.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor dynamicEntityInteractor = (ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor.class);
    ru.dramenia.app.presentation.attachment.AttachmentClickDelegate attachmentClickDelegate = (ru.dramenia.app.presentation.attachment.AttachmentClickDelegate)targetScope.getInstance(ru.dramenia.app.presentation.attachment.AttachmentClickDelegate.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = (ru.dramenia.app.model.interactor.user.UserInteractor)targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier)targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.LocalitySelectionNotifier localitySelectionNotifier = (ru.dramenia.app.presentation.global.LocalitySelectionNotifier)targetScope.getInstance(ru.dramenia.app.presentation.global.LocalitySelectionNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler)targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker)targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter)targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // InitParams is resolved like any service, so the start values the presenter gets are whatever
    // the requesting scope supplies when this line runs.
    ru.dramenia.app.presentation.profile.edit.ProfileEditPresenter.InitParams initParams = (ru.dramenia.app.presentation.profile.edit.ProfileEditPresenter.InitParams)targetScope.getInstance(ru.dramenia.app.presentation.profile.edit.ProfileEditPresenter.InitParams.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = (ru.dramenia.app.model.config.StringConfig)targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    ru.dramenia.app.model.config.GlobalConfig globalConfig = (ru.dramenia.app.model.config.GlobalConfig)targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    // The constructor runs only after all twelve lookups have returned, so a lookup that throws
    // leaves no partly built presenter. The arguments must stay in the constructor's parameter
    // order.
    return new ProfileEditPresenter(dynamicEntityInteractor, attachmentClickDelegate, authInteractor, userInteractor, systemMessageNotifier, localitySelectionNotifier, errorHandler, eventTracker, appRouter, initParams, stringConfig, globalConfig);
  }

  /**
   * Handing back the incoming scope matches hasScopeAnnotation returning false: the presenter is
   * not tied to any particular scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Because this is false, no instance is cached: two injections yield two separate presenters,
   * each with its own fresh round of lookups.
   */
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
