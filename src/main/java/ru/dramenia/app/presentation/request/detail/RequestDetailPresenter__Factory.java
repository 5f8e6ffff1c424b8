/*
 * Builds a RequestDetailPresenter for Toothpick from seven scope lookups: init parameters, the
 * request interactor, router, error handler, message notifier, attachment click delegate and
 * string config. It passes them to the constructor in that order. The lookups use the caller's
 * scope unchanged. All annotation flags are false, so no instance is retained and each request
 * constructs a new presenter.
 */
package ru.dramenia.app.presentation.request.detail;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.request.RequestInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestDetailPresenter__Factory implements Factory<ru.dramenia.app.presentation.request.detail.RequestDetailPresenter> {
  @Override
  public ru.dramenia.app.presentation.request.detail.RequestDetailPresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // RequestDetailPresenter.InitParams must be bound in the scope ahead of time, because nothing
    // here supplies a default.
    RequestDetailPresenter.InitParams param1 = (RequestDetailPresenter.InitParams) targetScope.getInstance(RequestDetailPresenter.InitParams.class);
    RequestInteractor param2 = (RequestInteractor) targetScope.getInstance(RequestInteractor.class);
    AppRouter param3 = (AppRouter) targetScope.getInstance(AppRouter.class);
    ErrorHandler param4 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier param5 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    AttachmentClickDelegate param6 = (AttachmentClickDelegate) targetScope.getInstance(AttachmentClickDelegate.class);
    StringConfig param7 = (StringConfig) targetScope.getInstance(StringConfig.class);
    // The argument order matches the constructor's parameter list one to one, so any signature
    // change must be mirrored here.
    return new RequestDetailPresenter(param1, param2, param3, param4, param5, param6, param7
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
