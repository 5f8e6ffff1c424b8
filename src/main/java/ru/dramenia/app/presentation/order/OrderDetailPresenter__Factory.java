/*
 * Creates an OrderDetailPresenter for Toothpick from six values taken out of the given scope.
 * These are an OrderInteractor, the presenter's own InitParams, a SystemMessageNotifier, an
 * ErrorHandler, an EventTracker and an AppRouter, fetched in the constructor's order. Because
 * InitParams is resolved like any service, the scope that requests this presenter decides which
 * order's parameters it receives. The flag methods all report false, and getTargetScope keeps
 * resolution in the caller's scope.
 */
package ru.dramenia.app.presentation.order;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderDetailPresenter__Factory implements Factory<OrderDetailPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public OrderDetailPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.order.OrderInteractor.class);
		ru.dramenia.app.model.interactor.order.OrderInteractor orderInteractor = (ru.dramenia.app.model.interactor.order.OrderInteractor) parentScopeInstance;
		// The scope must be able to supply an OrderDetailPresenter.InitParams. It is the second
		// constructor argument, after the interactor.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.order.OrderDetailPresenter.InitParams.class);
		ru.dramenia.app.presentation.order.OrderDetailPresenter.InitParams initParams = (ru.dramenia.app.presentation.order.OrderDetailPresenter.InitParams) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
		ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
		ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
		ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		// The arguments follow the lookup order above. The AppRouter goes in last under the name
		// coreRouter.
		OrderDetailPresenter orderDetailPresenter = new OrderDetailPresenter(orderInteractor,initParams,systemMessageNotifier,errorHandler,eventTracker,coreRouter
);
		return orderDetailPresenter;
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
	 * No narrower or wider scope is chosen: the scope passed to createInstance is the one every
	 * getInstance call uses.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
