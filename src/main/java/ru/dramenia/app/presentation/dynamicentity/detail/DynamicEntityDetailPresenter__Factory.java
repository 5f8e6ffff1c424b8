/*
 * Builds a DynamicEntityDetailPresenter for Toothpick from seven dependencies taken out of the
 * requesting scope. getTargetScope returns the scope unchanged, so resolution starts at the
 * caller's scope. Because all five annotation flags are false, the factory asks for no caching,
 * and each request goes through createInstance again.
 */
package ru.dramenia.app.presentation.dynamicentity.detail;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicEntityDetailPresenter__Factory implements Factory<DynamicEntityDetailPresenter> {
  @Override
  public DynamicEntityDetailPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The presenter's InitParams must be resolvable from the scope like any other dependency. If
    // getInstance cannot supply it, construction stops here before the presenter exists.
    DynamicEntityDetailPresenter.InitParams initParams0 = targetScope.getInstance(DynamicEntityDetailPresenter.InitParams.class);
    DynamicEntityInteractor dynamicEntityInteractor1 = targetScope.getInstance(DynamicEntityInteractor.class);
    AppRouter router2 = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier messageNotifier4 = targetScope.getInstance(SystemMessageNotifier.class);
    AttachmentClickDelegate attachmentClickDelegate5 = targetScope.getInstance(AttachmentClickDelegate.class);
    StringConfig strings6 = targetScope.getInstance(StringConfig.class);
    // The argument order matches this constructor, where router comes before errorHandler. A
    // change to the constructor's parameter order has to be copied here, or arguments of the same
    // type could be silently swapped.
    DynamicEntityDetailPresenter dynamicEntityDetailPresenter = new DynamicEntityDetailPresenter(initParams0, dynamicEntityInteractor1, router2, errorHandler3, messageNotifier4, attachmentClickDelegate5, strings6);
    return dynamicEntityDetailPresenter;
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
