/*
 * Makes a PlusPresenter for Toothpick. It takes an AuthInteractor, an AppRouter, a
 * MenuButtonsHolder and a DynamicButtonClickDelegate from the given scope, in the order the
 * constructor expects, and passes them through. The annotation flags all return false, and
 * getTargetScope uses the caller's scope as is.
 */
package ru.dramenia.app.presentation.plus;

import toothpick.Factory;
import toothpick.Scope;

public final class PlusPresenter__Factory implements Factory<PlusPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public PlusPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
		ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.config.MenuButtonsHolder.class);
		ru.dramenia.app.model.config.MenuButtonsHolder menuButtonsHolder = (ru.dramenia.app.model.config.MenuButtonsHolder) parentScopeInstance;
		// DynamicButtonClickDelegate is resolved from the same scope, so it must be reachable from
		// wherever the presenter is requested.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.DynamicButtonClickDelegate.class);
		ru.dramenia.app.presentation.global.DynamicButtonClickDelegate dynamicButtonClickDelegate = (ru.dramenia.app.presentation.global.DynamicButtonClickDelegate) parentScopeInstance;
		
		// Four arguments are passed in lookup order, with the AppRouter second under the name
		// coreRouter.
		PlusPresenter plusPresenter_ = new PlusPresenter(authInteractor,coreRouter,menuButtonsHolder,dynamicButtonClickDelegate
);
		return plusPresenter_;
	}
	/**
	 * A false result here, as in the other flag methods, means no scope annotation is reported for
	 * PlusPresenter.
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
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
