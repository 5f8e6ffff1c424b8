/*
 * Builds a FeedPresenter by asking the given scope for each of its sixteen constructor arguments
 * and passing them in the order the constructor declares. createInstance first runs
 * getTargetScope, which returns the caller's scope unchanged, so every lookup resolves from that
 * scope or, by Toothpick's rules, its parents. The five annotation flags all answer false, which
 * tells Toothpick the presenter is neither scoped nor a singleton and is not releasable. Nothing
 * here asks Toothpick to cache the result.
 */
package ru.dramenia.app.presentation.feed;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FeedPresenter__Factory implements Factory<FeedPresenter> {
  @Override
  public ru.dramenia.app.presentation.feed.FeedPresenter createInstance(Scope scope) {
    // Routing the scope through getTargetScope keeps the choice of lookup scope in one place;
    // because that method returns its argument, the lookups below use exactly the scope the caller
    // passed.
    scope = getTargetScope(scope);
    // The presenter's InitParams come from the same scope as the services, so they must be
    // resolvable there before the presenter is requested. If this lookup fails, Toothpick throws
    // and no presenter is built.
    ru.dramenia.app.presentation.feed.FeedPresenter.InitParams initParams = (ru.dramenia.app.presentation.feed.FeedPresenter.InitParams) scope.getInstance(ru.dramenia.app.presentation.feed.FeedPresenter.InitParams.class);
    ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = (ru.dramenia.app.model.interactor.user.UserInteractor) scope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) scope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.news.NewsInteractor newsInteractor = (ru.dramenia.app.model.interactor.news.NewsInteractor) scope.getInstance(ru.dramenia.app.model.interactor.news.NewsInteractor.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) scope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController) scope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.presentation.global.FeedTabController feedTabController = (ru.dramenia.app.presentation.global.FeedTabController) scope.getInstance(ru.dramenia.app.presentation.global.FeedTabController.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) scope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper domainToAdvertisementMapper = (ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper) scope.getInstance(ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper.class);
    ru.dramenia.app.presentation.attachment.AttachmentClickDelegate attachmentClickDelegate = (ru.dramenia.app.presentation.attachment.AttachmentClickDelegate) scope.getInstance(ru.dramenia.app.presentation.attachment.AttachmentClickDelegate.class);
    ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor advertisementInteractor = (ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor) scope.getInstance(ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor.class);
    ru.dramenia.app.presentation.news.NewsActionsDelegate newsActionsDelegate = (ru.dramenia.app.presentation.news.NewsActionsDelegate) scope.getInstance(ru.dramenia.app.presentation.news.NewsActionsDelegate.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) scope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) scope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) scope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.config.FeedConfig feedConfig = (ru.dramenia.app.model.config.FeedConfig) scope.getInstance(ru.dramenia.app.model.config.FeedConfig.class);
    // The arguments follow the FeedPresenter constructor's parameter order one for one, so any
    // added, removed or reordered constructor parameter needs the matching change both to the
    // lookups above and to this call.
    return new ru.dramenia.app.presentation.feed.FeedPresenter(initParams, userInteractor, authInteractor, newsInteractor, companyInteractor, globalMenuController, feedTabController, systemMessageNotifier, domainToAdvertisementMapper, attachmentClickDelegate, advertisementInteractor, newsActionsDelegate, errorHandler, appRouter, eventTracker, feedConfig);
  }

  /**
   * Returning the argument unchanged means the presenter is built in whatever scope requested it,
   * rather than in a named or parent scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here, with the other flags, means Toothpick keeps no cached presenter that it could
   * later release.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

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
