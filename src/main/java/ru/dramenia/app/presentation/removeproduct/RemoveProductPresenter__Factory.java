/*
 * Builds a RemoveProductPresenter for Toothpick. It resolves four dependencies in the given scope
 * (init parameters, the catalog interactor, the error handler and the message notifier) and passes
 * them to the constructor in that order. The target scope is the caller's own scope. With every
 * annotation flag false, each request yields a fresh presenter.
 */
package ru.dramenia.app.presentation.removeproduct;

import ru.dramenia.app.model.interactor.catalog.CatalogInteractor;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveProductPresenter__Factory implements Factory<ru.dramenia.app.presentation.removeproduct.RemoveProductPresenter> {
  @Override
  public ru.dramenia.app.presentation.removeproduct.RemoveProductPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // RemoveProductPresenter.InitParams has to be bound in the requesting scope before the
    // presenter is created, because the factory has no other source for it.
    RemoveProductPresenter.InitParams param1 = (RemoveProductPresenter.InitParams) targetScope.getInstance(RemoveProductPresenter.InitParams.class);
    CatalogInteractor param2 = (CatalogInteractor) targetScope.getInstance(CatalogInteractor.class);
    ErrorHandler param3 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier param4 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    // The argument order mirrors the constructor's parameter list, so reordering either side alone
    // breaks construction.
    return new RemoveProductPresenter(param1, param2, param3, param4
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
