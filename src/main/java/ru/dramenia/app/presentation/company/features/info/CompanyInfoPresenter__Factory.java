/*
 * Assembles a CompanyInfoPresenter from ten dependencies, the most of any company screen here
 * apart from search. They are resolved in the order they appear, from one scope: parameters,
 * interactor, map mapper, resources, router, error handler, event tracker, notifier and two
 * configs. That order then feeds the constructor positionally. Because every annotation query
 * returns false, Toothpick treats the presenter as unscoped and invokes createInstance again for
 * every injection request.
 */
package ru.dramenia.app.presentation.company.features.info;

import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper;
import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.ResourceManager;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyInfoPresenter__Factory implements Factory<CompanyInfoPresenter> {
  @Override
  public CompanyInfoPresenter createInstance(Scope scope) {
    // getTargetScope returns the incoming scope, so targetScope and scope are the same object
    // here.
    Scope targetScope = getTargetScope(scope);
    CompanyInitParams params = targetScope.getInstance(CompanyInitParams.class);
    CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
    CompanyDomainToMapDataMapper companyDomainToMapDataMapper = targetScope.getInstance(CompanyDomainToMapDataMapper.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    AppRouter appRouter = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
    SystemMessageNotifier messageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
    StringConfig stringConfig = targetScope.getInstance(StringConfig.class);
    // Each argument has a distinct type, so a reordering that does not match the constructor would
    // fail to compile rather than pass the wrong object.
    return new CompanyInfoPresenter(params, companyInteractor, companyDomainToMapDataMapper, resourceManager, appRouter, errorHandler, eventTracker, messageNotifier, companyConfig, stringConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups are not redirected to a parent or named scope; bindings must live in, or be visible
    // from, this scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False here lets Toothpick create the presenter anew rather than keep one instance per scope.
   */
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
