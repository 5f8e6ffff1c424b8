/*
 * Builds a ChatCreatePresenter by asking the given scope for six services in turn and passing them
 * to the constructor. Unlike the dialog presenter in the same package, it takes no start
 * parameters from the scope. Its only precondition is that each service type can be resolved
 * there. Nothing is cached, as no singleton or scope flag is reported.
 */
package ru.dramenia.app.presentation.chat.create;

import ru.dramenia.app.model.interactor.chat.ChatInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatCreatePresenter__Factory implements Factory<ChatCreatePresenter> {
  @Override
  public ChatCreatePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    ChatInteractor chatInteractor = targetScope.getInstance(ChatInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    // If any lookup above throws, creation stops before the constructor runs and no partly wired
    // presenter is returned.
    return new ChatCreatePresenter(companyInteractor, chatInteractor, errorHandler, systemMessageNotifier, eventTracker, router);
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
