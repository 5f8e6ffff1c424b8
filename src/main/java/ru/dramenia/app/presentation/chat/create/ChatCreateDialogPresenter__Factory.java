/*
 * Produces ChatCreateDialogPresenter objects for Toothpick by resolving the dialog's InitData and
 * four services from the requesting scope and calling the constructor with them. Every flag method
 * returns false and the target scope is the argument itself, so each call yields a new dialog
 * presenter.
 */
package ru.dramenia.app.presentation.chat.create;

import ru.dramenia.app.model.interactor.chat.ChatInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatCreateDialogPresenter__Factory implements Factory<ChatCreateDialogPresenter> {
  @Override
  public ChatCreateDialogPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dialog's own data is resolved as a scope dependency, so the scope that opens the dialog
    // must be able to supply ChatCreateDialogPresenter.InitData.
    ChatCreateDialogPresenter.InitData initData = targetScope.getInstance(ChatCreateDialogPresenter.InitData.class);
    ChatInteractor chatInteractor = targetScope.getInstance(ChatInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    AppRouter appRouter = targetScope.getInstance(AppRouter.class);
    return new ChatCreateDialogPresenter(initData, chatInteractor, errorHandler, systemMessageNotifier, appRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
