/*
 * Creates a ChatPresenter by resolving its init parameters and ten services from the requesting
 * Toothpick scope and passing all eleven to the constructor in declared order. getTargetScope
 * returns the scope it is given, so resolution starts at the caller's scope and uses its parent
 * chain. All five annotation queries answer false, so the container neither caches the presenter
 * nor ties it to a scope, and each request builds a new one.
 */
package ru.dramenia.app.presentation.chat.detail;

import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.chat.ChatInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatPresenter__Factory implements Factory<ChatPresenter> {
  @Override
  public ChatPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The chat screen's parameters are resolved like any service, so the scope must be able to
    // supply ChatPresenter.InitParams before this is called.
    ChatPresenter.InitParams initParams = targetScope.getInstance(ChatPresenter.InitParams.class);
    ChatInteractor chatInteractor = targetScope.getInstance(ChatInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
    // AttachmentClickDelegate is resolved here rather than built, so its lifetime and sharing
    // follow the scope's binding for that type.
    AttachmentClickDelegate attachmentClickDelegate = targetScope.getInstance(AttachmentClickDelegate.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    return new ChatPresenter(initParams, chatInteractor, router, errorHandler, systemMessageNotifier, eventTracker, attachmentClickDelegate, authInteractor, globalMenuController, companyInteractor, globalConfig);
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
