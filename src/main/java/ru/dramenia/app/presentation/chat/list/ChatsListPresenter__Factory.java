/*
 * Builds a ChatsListPresenter for the Toothpick dependency-injection library by resolving its
 * seven collaborators from a Scope and passing them to the presenter's constructor. The five flag
 * methods report false, so the presenter carries no scope, singleton or releasable marking.
 * getTargetScope leaves the caller's scope unchanged. createInstance does the real work: it
 * performs every lookup first and then calls the constructor exactly once.
 */
package ru.dramenia.app.presentation.chat.list;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked"})
public final class ChatsListPresenter__Factory implements Factory<ChatsListPresenter> {
	// Each of these answers is fixed at false, so Toothpick treats ChatsListPresenter as an
	// unscoped binding rather than keeping one shared instance in a scope.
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
    return scope;
  }

  @Override
  public ChatsListPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below runs against the scope passed in,
    // which must be able to supply all seven types itself or through its parent scopes.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.model.interactor.chat.ChatInteractor chatInteractor = (ru.dramenia.app.model.interactor.chat.ChatInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.chat.ChatInteractor.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController) targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = (ru.dramenia.app.model.system.analytics.EventTracker) targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // Arguments are positional and follow the presenter's constructor, so adding or reordering a
    // parameter there needs the same change here.
    return new ChatsListPresenter(authInteractor, chatInteractor, globalMenuController, systemMessageNotifier, errorHandler, eventTracker, appRouter);
  }
}
