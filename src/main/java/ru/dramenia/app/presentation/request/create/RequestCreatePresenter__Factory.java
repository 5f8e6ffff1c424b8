/*
 * Builds a RequestCreatePresenter for Toothpick. createInstance runs twelve scope lookups, one per
 * constructor parameter, in declaration order, then calls the constructor with those values.
 * getTargetScope returns its argument, so the caller's scope serves every lookup. The five
 * annotation flags are all false, so the presenter is neither scoped nor cached, and each
 * injection gets a new instance.
 */
package ru.dramenia.app.presentation.request.create;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor;
import ru.dramenia.app.model.interactor.request.RequestInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestCreatePresenter__Factory implements Factory<ru.dramenia.app.presentation.request.create.RequestCreatePresenter> {
  @Override
  public ru.dramenia.app.presentation.request.create.RequestCreatePresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The InitParams nested type must be bound in the scope before this runs, since it is looked
    // up like any service.
    RequestCreatePresenter.InitParams param1 = (RequestCreatePresenter.InitParams) targetScope.getInstance(RequestCreatePresenter.InitParams.class);
    RequestInteractor param2 = (RequestInteractor) targetScope.getInstance(RequestInteractor.class);
    DynamicEntityInteractor param3 = (DynamicEntityInteractor) targetScope.getInstance(DynamicEntityInteractor.class);
    AppRouter param4 = (AppRouter) targetScope.getInstance(AppRouter.class);
    ErrorHandler param5 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier param6 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    AttachmentClickDelegate param7 = (AttachmentClickDelegate) targetScope.getInstance(AttachmentClickDelegate.class);
    StringConfig param8 = (StringConfig) targetScope.getInstance(StringConfig.class);
    // SystemMessageNotifier is requested a second time for the ninth parameter. Whether param6 and
    // param9 are the same object depends on how the scope binds that type, not on this factory.
    SystemMessageNotifier param9 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    EventTracker param10 = (EventTracker) targetScope.getInstance(EventTracker.class);
    GlobalMenuController param11 = (GlobalMenuController) targetScope.getInstance(GlobalMenuController.class);
    AuthInteractor param12 = (AuthInteractor) targetScope.getInstance(AuthInteractor.class);
    // Because param6 and param9 share a type, swapping them here would still compile. Their
    // positions must follow the constructor exactly.
    return new RequestCreatePresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12
    );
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
