/*
 * Builds a MainPresenter for the Toothpick injector. createInstance fetches a LaunchInteractor, a
 * GlobalConfig and an AppRouter from the scope it is given, then passes them to the constructor in
 * that order. All five annotation flags return false, and getTargetScope returns the caller's
 * scope unchanged.
 */
package ru.dramenia.app.presentation.main;

import toothpick.Factory;
import toothpick.Scope;

public final class MainPresenter__Factory implements Factory<MainPresenter> {
	@SuppressWarnings("unchecked")
	@Override
	public MainPresenter createInstance(Scope scope) {
		// getTargetScope hands back the same scope, so each lookup below runs against the scope
		// that asked for the presenter.
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.launch.LaunchInteractor.class);
		ru.dramenia.app.model.interactor.launch.LaunchInteractor launchInteractor = (ru.dramenia.app.model.interactor.launch.LaunchInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
		ru.dramenia.app.model.config.GlobalConfig globalConfig = (ru.dramenia.app.model.config.GlobalConfig) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
		ru.dramenia.app.model.navigation.AppRouter coreRouter = (ru.dramenia.app.model.navigation.AppRouter) parentScopeInstance;
		// The AppRouter is kept as coreRouter and passed third. The argument order must match
		// MainPresenter's constructor, or the call will not compile.
		MainPresenter mainPresenter = new MainPresenter(launchInteractor,globalConfig,coreRouter
);
		return mainPresenter;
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
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
