/*
 * Builds a CallbackPresenter for Toothpick from seven values read out of one Scope: the company's
 * CompanyInitParams, the company interactor, a message notifier, resource and string sources,
 * error handling and routing. The flag methods report false, so the presenter is unscoped.
 * getTargetScope passes the caller's scope through unchanged, so createInstance resolves
 * everything from that scope and then calls the constructor once.
 */
package ru.dramenia.app.presentation.company.features.callback;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked"})
public final class CallbackPresenter__Factory implements Factory<CallbackPresenter> {
	// With every flag false, Toothpick is given no scope, singleton or releasable information for
	// CallbackPresenter.
	public boolean hasScopeAnnotation() {
		return false;
	}
	public boolean hasSingletonAnnotation() {
		return false;
	}
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}
	public boolean hasReleasableAnnotation() {
		return false;
	}
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument means there is no redirect to another scope, so the caller's scope,
    // together with its parents, must provide all seven types.
    return scope;
  }

  @Override
  public CallbackPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.presentation.company.CompanyInitParams initParams = (ru.dramenia.app.presentation.company.CompanyInitParams) targetScope.getInstance(ru.dramenia.app.presentation.company.CompanyInitParams.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    // The lookup is keyed by the SystemMessageNotifier class, so the local name messageNotifier
    // changes nothing about which binding is chosen.
    ru.dramenia.app.model.system.message.SystemMessageNotifier messageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.model.system.ResourceManager resourceManager = (ru.dramenia.app.model.system.ResourceManager) targetScope.getInstance(ru.dramenia.app.model.system.ResourceManager.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.config.StringConfig stringConfig = (ru.dramenia.app.model.config.StringConfig) targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
    // These are positional arguments in the constructor's declared order, and all seven are
    // resolved before this call.
    return new CallbackPresenter(initParams, companyInteractor, messageNotifier, resourceManager, errorHandler, appRouter, stringConfig);
  }
}
