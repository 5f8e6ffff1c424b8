/*
 * Produces OrdersPresenter objects for Toothpick. createInstance reads an
 * OrdersPresenter.InitParams, an OrderInteractor, a SystemMessageNotifier, an ErrorHandler and an
 * AppRouter from the scope it receives, then constructs the presenter with them in that order.
 * Every annotation flag is false, so the factory marks the result as neither scoped, singleton nor
 * releasable.
 */
package ru.dramenia.app.presentation.order;

import toothpick.Factory;
import toothpick.Scope;

public final class OrdersPresenter__Factory implements Factory<OrdersPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public OrdersPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		// InitParams is looked up first here and is also the first constructor argument. The
		// requesting scope therefore has to be able to supply it.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.order.OrdersPresenter.InitParams.class);
		ru.dramenia.app.presentation.order.OrdersPresenter.InitParams initParams = (ru.dramenia.app.presentation.order.OrdersPresenter.InitParams) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.order.OrderInteractor.class);
		ru.dramenia.app.model.interactor.order.OrderInteractor orderInteractor = (ru.dramenia.app.model.interactor.order.OrderInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
		ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
		ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		
		// These five arguments line up position by position with the lookups. Reordering either
		// side must be mirrored in the constructor.
		OrdersPresenter ordersPresenter = new OrdersPresenter(initParams,orderInteractor,systemMessageNotifier,errorHandler,coreRouter
);
		return ordersPresenter;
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
	 * getTargetScope returns its argument, so createInstance resolves from exactly the scope it
	 * was called with.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
