/*
 * Builds a DynamicEntityEditingPresenter for Toothpick by resolving nine constructor arguments
 * from the requesting scope and passing them positionally. getTargetScope returns the given scope
 * as is. The false annotation flags request no singleton, releasable or scope handling, so
 * Toothpick keeps no instance for reuse. This is the only factory shown that also pulls an
 * EventTracker.
 */
package ru.dramenia.app.presentation.dynamicentity.editing;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicEntityEditingPresenter__Factory implements Factory<DynamicEntityEditingPresenter> {
  @Override
  public DynamicEntityEditingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // InitParams has to be bound in the scope before this presenter is requested, since it is
    // resolved like any other dependency.
    DynamicEntityEditingPresenter.InitParams initParams0 = targetScope.getInstance(DynamicEntityEditingPresenter.InitParams.class);
    DynamicEntityInteractor dynamicEntityInteractor1 = targetScope.getInstance(DynamicEntityInteractor.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier messageNotifier3 = targetScope.getInstance(SystemMessageNotifier.class);
    AppRouter router4 = targetScope.getInstance(AppRouter.class);
    AttachmentClickDelegate attachmentClickDelegate5 = targetScope.getInstance(AttachmentClickDelegate.class);
    StringConfig strings6 = targetScope.getInstance(StringConfig.class);
    // SystemMessageNotifier is requested a second time for a separate constructor parameter.
    // Whether both parameters get the same object depends on how the scope binds that type, not on
    // this factory.
    SystemMessageNotifier systemMessageNotifier7 = targetScope.getInstance(SystemMessageNotifier.class);
    EventTracker eventTracker8 = targetScope.getInstance(EventTracker.class);
    // Nine arguments are passed in the constructor's own order. Two of them share the
    // SystemMessageNotifier type, so their positions must stay aligned with the constructor's
    // parameters.
    DynamicEntityEditingPresenter dynamicEntityEditingPresenter = new DynamicEntityEditingPresenter(initParams0, dynamicEntityInteractor1, errorHandler2, messageNotifier3, router4, attachmentClickDelegate5, strings6, systemMessageNotifier7, eventTracker8);
    return dynamicEntityEditingPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
