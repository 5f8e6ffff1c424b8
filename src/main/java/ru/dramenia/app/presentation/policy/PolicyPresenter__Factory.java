/*
 * Supplies PolicyPresenter instances to Toothpick. createInstance fetches an AuthInteractor, an
 * EventTracker and an AppRouter from the scope it receives and constructs the presenter with them
 * in that order. Each annotation flag returns false, and getTargetScope keeps lookups in the
 * caller's scope.
 */
package ru.dramenia.app.presentation.policy;

import toothpick.Factory;
import toothpick.Scope;

public final class PolicyPresenter__Factory implements Factory<PolicyPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public PolicyPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
		ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
		ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		// The argument order is auth, tracker, router, matching the three lookups. The router is
		// passed under the name coreRouter.
		PolicyPresenter policyPresenter = new PolicyPresenter(authInteractor,eventTracker,coreRouter
);
		return policyPresenter;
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
	 * Returning the given scope means the three lookups above run against the requesting scope
	 * itself.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
