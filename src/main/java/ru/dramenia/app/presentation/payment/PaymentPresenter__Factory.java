/*
 * Assembles a PaymentPresenter for Toothpick out of nine values pulled from the given scope. In
 * order, these are the presenter's InitParams, CatalogInteractor, AuthHolder, AppRouter,
 * ErrorHandler, EventTracker, SystemMessageNotifier, HomeTabController and UserInteractor. Each
 * lookup result is cast from Object and stored in a local, and the nine locals are passed to the
 * constructor in the same order. The five flag methods return false, and getTargetScope leaves
 * resolution in the caller's scope.
 */
package ru.dramenia.app.presentation.payment;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentPresenter__Factory implements Factory<PaymentPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public PaymentPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		// The PaymentPresenter.InitParams comes from the scope like the services do. A scope that
		// cannot provide one cannot produce this presenter.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.payment.PaymentPresenter.InitParams.class);
		ru.dramenia.app.presentation.payment.PaymentPresenter.InitParams initParams = (ru.dramenia.app.presentation.payment.PaymentPresenter.InitParams) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
		ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = (ru.dramenia.app.model.interactor.catalog.CatalogInteractor) parentScopeInstance;
		// This is an AuthHolder rather than an AuthInteractor, fetched directly from the scope in
		// the third position.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.data.auth.AuthHolder.class);
		ru.dramenia.app.model.data.auth.AuthHolder authHolder = (ru.dramenia.app.model.data.auth.AuthHolder) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
		ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
		ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
		ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) parentScopeInstance;
		// HomeTabController is looked up from the same scope as the rest. It is passed eighth,
		// just before the UserInteractor.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.HomeTabController.class);
		ru.dramenia.app.presentation.global.HomeTabController homeTabController = (ru.dramenia.app.presentation.global.HomeTabController) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.user.UserInteractor.class);
		ru.dramenia.app.model.interactor.user.UserInteractor userInteractor = (ru.dramenia.app.model.interactor.user.UserInteractor) parentScopeInstance;
		
		// There are nine arguments, in the exact order of the lookups above. The AppRouter is
		// passed fourth as coreRouter.
		PaymentPresenter paymentPresenter = new PaymentPresenter(initParams,catalogInteractor,authHolder,coreRouter,errorHandler,eventTracker,systemMessageNotifier,homeTabController,userInteractor
);
		return paymentPresenter;
	}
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
	 * Because the incoming scope is returned as is, all nine getInstance calls use the scope that
	 * requested the presenter.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
