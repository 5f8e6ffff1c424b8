/*
 * Builds a StockWantPresenter for Toothpick. createInstance resolves eight dependencies from the
 * scope it receives and passes them positionally to the constructor: init parameters, news
 * interactor, router, error handler, notifier, attachment and dynamic-button click delegates, and
 * the event tracker. getTargetScope returns the caller's scope, so no lookup moves to another
 * scope. The five annotation flags all return false, so the presenter is treated as unscoped and
 * is created anew on each request.
 */
package ru.dramenia.app.presentation.stockwant;

import ru.dramenia.app.model.interactor.news.NewsInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class StockWantPresenter__Factory implements Factory<ru.dramenia.app.presentation.stockwant.StockWantPresenter> {
  @Override
  public ru.dramenia.app.presentation.stockwant.StockWantPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // StockWantPresenter.InitParams comes only from the scope, so it has to be bound there before
    // this factory runs.
    StockWantPresenter.InitParams param1 = (StockWantPresenter.InitParams) targetScope.getInstance(StockWantPresenter.InitParams.class);
    NewsInteractor param2 = (NewsInteractor) targetScope.getInstance(NewsInteractor.class);
    AppRouter param3 = (AppRouter) targetScope.getInstance(AppRouter.class);
    ErrorHandler param4 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier param5 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    AttachmentClickDelegate param6 = (AttachmentClickDelegate) targetScope.getInstance(AttachmentClickDelegate.class);
    DynamicButtonClickDelegate param7 = (DynamicButtonClickDelegate) targetScope.getInstance(DynamicButtonClickDelegate.class);
    EventTracker param8 = (EventTracker) targetScope.getInstance(EventTracker.class);
    // The argument order mirrors the constructor's parameter list, so a signature change must be
    // reflected here position by position.
    return new StockWantPresenter(param1, param2, param3, param4, param5, param6, param7, param8
    );
  }

  /**
   * Returning the given scope unchanged means every dependency above is resolved where the
   * presenter was requested.
   */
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
