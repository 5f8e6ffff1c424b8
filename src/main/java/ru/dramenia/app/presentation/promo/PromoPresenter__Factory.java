/*
 * Builds a PromoPresenter for the Toothpick injector. createInstance looks up seven dependencies
 * in the scope it receives and passes them positionally, in the constructor's parameter order.
 * getTargetScope hands that same scope back, so every lookup runs against the caller's scope. All
 * five annotation flags report false, so Toothpick treats the presenter as unscoped and does not
 * keep it as a singleton; each request builds a new presenter.
 */
package ru.dramenia.app.presentation.promo;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.promo.PromoInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.ResourceManager;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoPresenter__Factory implements Factory<ru.dramenia.app.presentation.promo.PromoPresenter> {
  @Override
  public ru.dramenia.app.presentation.promo.PromoPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // InitData is resolved like any other dependency, so the scope must already hold a binding for
    // PromoPresenter.InitData before a presenter is requested, or this lookup fails.
    PromoPresenter.InitData param1 = (PromoPresenter.InitData) targetScope.getInstance(PromoPresenter.InitData.class);
    PromoInteractor param2 = (PromoInteractor) targetScope.getInstance(PromoInteractor.class);
    AppRouter param3 = (AppRouter) targetScope.getInstance(AppRouter.class);
    ErrorHandler param4 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    ResourceManager param5 = (ResourceManager) targetScope.getInstance(ResourceManager.class);
    SystemMessageNotifier param6 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    StringConfig param7 = (StringConfig) targetScope.getInstance(StringConfig.class);
    // The arguments are positional: param1 to param7 must stay in the constructor's declared
    // order, and any change to that signature needs the same change here.
    return new PromoPresenter(param1, param2, param3, param4, param5, param6, param7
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
