/*
 * Supplies Toothpick with CompanyDetailPresenter instances, the widest presenter in this group, by
 * resolving nineteen dependencies from one Scope and passing them to the constructor in a fixed
 * order. The dependencies mix interactors, delegates, config holders, a mapper, routing, error
 * handling and analytics, and they start with the CompanyInitParams that identifies the company
 * input. The five flag methods all return false, so the presenter is unscoped. getTargetScope
 * returns the scope it receives, so every lookup draws on that one scope.
 */
package ru.dramenia.app.presentation.company.detail;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked"})
public final class CompanyDetailPresenter__Factory implements Factory<CompanyDetailPresenter> {
	// Because all these flags are false, Toothpick does not treat the presenter as scoped,
	// singleton or releasable, and this factory gives no reason to keep one instance per scope.
	public boolean hasScopeAnnotation() {
		return false;
	}
	public boolean hasSingletonAnnotation() {
		return false;
	}
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}
	public boolean hasReleasableAnnotation() {
		return false;
	}
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

  @Override
  public Scope getTargetScope(Scope scope) {
    // The target scope is the incoming scope itself, so the bindings visible there, including
    // those inherited from parent scopes, decide which instance of each dependency the presenter
    // gets.
    return scope;
  }

  @Override
  public CompanyDetailPresenter createInstance(Scope scope) {
    // All nineteen lookups finish before the constructor runs, so a type the scope cannot provide
    // aborts creation without a partly built presenter.
    Scope targetScope = getTargetScope(scope);
    // CompanyInitParams is the same type that the callback and check-in factories read, so
    // presenters created from one scope receive whatever that scope resolves for it.
    ru.dramenia.app.presentation.company.CompanyInitParams initParams = (ru.dramenia.app.presentation.company.CompanyInitParams) targetScope.getInstance(ru.dramenia.app.presentation.company.CompanyInitParams.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.model.interactor.news.NewsInteractor newsInteractor = (ru.dramenia.app.model.interactor.news.NewsInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.news.NewsInteractor.class);
    ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = (ru.dramenia.app.model.interactor.catalog.CatalogInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController) targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.presentation.catalog.CatalogControlDelegate catalogControlDelegate = (ru.dramenia.app.presentation.catalog.CatalogControlDelegate) targetScope.getInstance(ru.dramenia.app.presentation.catalog.CatalogControlDelegate.class);
    ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor advertisementInteractor = (ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor.class);
    // Lookups are keyed by class, so the local name tabController has no effect on which
    // HomeTabController binding is used.
    ru.dramenia.app.presentation.global.HomeTabController tabController = (ru.dramenia.app.presentation.global.HomeTabController) targetScope.getInstance(ru.dramenia.app.presentation.global.HomeTabController.class);
    // The advertisement mapper is resolved like any service, which lets a scope substitute its own
    // DomainToAdvertisementMapper binding.
    ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper domainToAdvertisementMapper = (ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper) targetScope.getInstance(ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.DynamicButtonClickDelegate dynamicButtonClickDelegate = (ru.dramenia.app.presentation.global.DynamicButtonClickDelegate) targetScope.getInstance(ru.dramenia.app.presentation.global.DynamicButtonClickDelegate.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.config.CompanyConfig companyConfig = (ru.dramenia.app.model.config.CompanyConfig) targetScope.getInstance(ru.dramenia.app.model.config.CompanyConfig.class);
    ru.dramenia.app.presentation.attachment.AttachmentClickDelegate attachmentClickDelegate = (ru.dramenia.app.presentation.attachment.AttachmentClickDelegate) targetScope.getInstance(ru.dramenia.app.presentation.attachment.AttachmentClickDelegate.class);
    ru.dramenia.app.presentation.news.NewsActionsDelegate newsActionsDelegate = (ru.dramenia.app.presentation.news.NewsActionsDelegate) targetScope.getInstance(ru.dramenia.app.presentation.news.NewsActionsDelegate.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    // MainScreenConfig is the last of the nineteen lookups and matches the final constructor
    // parameter.
    ru.dramenia.app.model.config.MainScreenConfig mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) targetScope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
    // The argument order must stay aligned with the constructor's nineteen parameters, so any edit
    // to the constructor needs the matching edit here and in the lookups above.
    return new CompanyDetailPresenter(initParams, authInteractor, companyInteractor, newsInteractor, catalogInteractor, globalMenuController, catalogControlDelegate, advertisementInteractor, tabController, domainToAdvertisementMapper, systemMessageNotifier, dynamicButtonClickDelegate, errorHandler, appRouter, companyConfig, attachmentClickDelegate, newsActionsDelegate, eventTracker, mainScreenConfig);
  }
}
