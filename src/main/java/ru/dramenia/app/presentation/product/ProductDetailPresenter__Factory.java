/*
 * Builds a ProductDetailPresenter for Toothpick, the widest dependency set in this package.
 * createInstance fetches ten values from the given scope: the presenter's InitParams,
 * CatalogInteractor, AppRouter, AuthInteractor, ErrorHandler, MainScreenConfig,
 * SystemMessageNotifier, CatalogControlDelegate, AttachmentClickDelegate and StringConfig. It
 * casts each one from Object and passes all ten to the constructor in that order. The annotation
 * flags are all false, and getTargetScope leaves resolution in the caller's scope.
 */
package ru.dramenia.app.presentation.product;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductDetailPresenter__Factory implements Factory<ProductDetailPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public ProductDetailPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		// InitParams is the first lookup and the first argument. The requesting scope must be able
		// to supply a ProductDetailPresenter.InitParams or the presenter cannot be built.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.product.ProductDetailPresenter.InitParams.class);
		ru.dramenia.app.presentation.product.ProductDetailPresenter.InitParams initParams = (ru.dramenia.app.presentation.product.ProductDetailPresenter.InitParams) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
		ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = (ru.dramenia.app.model.interactor.catalog.CatalogInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
		ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
		ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) parentScopeInstance;
		// Two configuration objects are needed: MainScreenConfig here, and StringConfig as the
		// last lookup.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
		ru.dramenia.app.model.config.MainScreenConfig mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
		ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) parentScopeInstance;
		// The two delegates, CatalogControlDelegate and AttachmentClickDelegate, come from the
		// same scope as the services. They are passed eighth and ninth.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.catalog.CatalogControlDelegate.class);
		ru.dramenia.app.presentation.catalog.CatalogControlDelegate catalogControlDelegate = (ru.dramenia.app.presentation.catalog.CatalogControlDelegate) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.attachment.AttachmentClickDelegate.class);
		ru.dramenia.app.presentation.attachment.AttachmentClickDelegate attachmentClickDelegate = (ru.dramenia.app.presentation.attachment.AttachmentClickDelegate) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
		ru.dramenia.app.model.config.StringConfig stringConfig = (ru.dramenia.app.model.config.StringConfig) parentScopeInstance;
		
		// The ten arguments are in the same order as the lookups, with AppRouter third as
		// coreRouter. Any change to the constructor's parameter order must be reflected here.
		ProductDetailPresenter productDetailPresenter = new ProductDetailPresenter(initParams,catalogInteractor,coreRouter,authInteractor,errorHandler,mainScreenConfig,systemMessageNotifier,catalogControlDelegate,attachmentClickDelegate,stringConfig
);
		return productDetailPresenter;
	}
	/**
	 * Like the four flag methods after it, this returns false, so the factory reports no scope,
	 * singleton or releasable annotation for ProductDetailPresenter.
	 */
	@Override
	public boolean hasScopeAnnotation() {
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
	public boolean hasReleasableAnnotation() {
		return false;
	}
	/**
	 * All ten lookups resolve from the scope passed to createInstance, since it is returned
	 * unchanged.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
