/*
 * Gives Toothpick a way to build a NewsActionsDelegate. createInstance asks the scope for
 * AuthInteractor, NewsInteractor, ErrorHandler and SystemMessageNotifier, one after another. It
 * casts each result from Object to its own type and hands all four to the constructor.
 * createInstance keeps nothing between calls, so each call constructs a new delegate.
 */
package ru.dramenia.app.presentation.news;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsActionsDelegate__Factory implements Factory<NewsActionsDelegate> {
	@SuppressWarnings("unchecked")
	@Override
	public NewsActionsDelegate createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		Object parentScopeInstance;
		// One Object variable is reused for every lookup. The cast on the following line is what
		// gives each dependency its type.
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
		ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.interactor.news.NewsInteractor.class);
		ru.dramenia.app.model.interactor.news.NewsInteractor newsInteractor = (ru.dramenia.app.model.interactor.news.NewsInteractor) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
		ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) parentScopeInstance;
		parentScopeInstance = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
		ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) parentScopeInstance;
		
		// The constructor order is auth, news, error handling, then notifier, the same order as
		// the lookups above.
		NewsActionsDelegate newsActionsDelegate_ = new NewsActionsDelegate(authInteractor,newsInteractor,errorHandler,systemMessageNotifier
);
		return newsActionsDelegate_;
	}
	/**
	 * Returning false here and in the other flag methods tells Toothpick the delegate carries no
	 * scope, singleton or releasable annotation.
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
