/*
 * Builds an AddProductPresenter by fetching each constructor dependency from the scope it is
 * handed and passing them in the constructor's order. getTargetScope returns that same scope, so
 * all lookups resolve against the caller's scope. Every annotation flag reports false, so the
 * presenter is treated as neither scoped nor a singleton, and each request runs createInstance
 * again to get a fresh object.
 */
package ru.dramenia.app.presentation.addproduct;

import toothpick.Factory;
import toothpick.Scope;

public final class AddProductPresenter__Factory implements Factory<AddProductPresenter> {
  @Override
  public AddProductPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // InitParams is resolved like any other dependency, so a binding for it must be present in
    // this scope or a parent before the presenter is requested.
    ru.dramenia.app.presentation.addproduct.AddProductPresenter.InitParams params = targetScope.getInstance(ru.dramenia.app.presentation.addproduct.AddProductPresenter.InitParams.class);
    ru.dramenia.app.model.interactor.catalog.CatalogInteractor catalogInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.catalog.CatalogInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    // SystemMessageNotifier is looked up a second time and passed as a separate argument. Both
    // parameters share one type, so the compiler will not flag a swapped order; keep this list
    // aligned with the constructor's parameter order.
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier2 = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.model.system.ResourceManager resourceManager = targetScope.getInstance(ru.dramenia.app.model.system.ResourceManager.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    AddProductPresenter addProductPresenter = new AddProductPresenter(params, catalogInteractor, systemMessageNotifier, errorHandler, systemMessageNotifier2, resourceManager, stringConfig);
    return addProductPresenter;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
