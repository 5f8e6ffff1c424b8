/*
 * Creates a CheckInPresenter for Toothpick from five values resolved in one Scope:
 * CompanyInitParams, the company interactor, a message notifier, an error handler and the app
 * router. The flag methods all return false, and getTargetScope returns the caller's scope
 * unchanged.
 */
package ru.dramenia.app.presentation.company.features.checkin;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked"})
public final class CheckInPresenter__Factory implements Factory<CheckInPresenter> {
	// These fixed false answers leave CheckInPresenter unscoped as far as this factory reports.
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
    return scope;
  }

  @Override
  public CheckInPresenter createInstance(Scope scope) {
    // Each lookup below uses the scope passed to createInstance, so that scope or its parents must
    // bind all five types.
    Scope targetScope = getTargetScope(scope);
    // CompanyInitParams is resolved by class from the shared scope, just as in the callback and
    // company detail factories.
    ru.dramenia.app.presentation.company.CompanyInitParams initParams = (ru.dramenia.app.presentation.company.CompanyInitParams) targetScope.getInstance(ru.dramenia.app.presentation.company.CompanyInitParams.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier messageNotifier = (ru.dramenia.app.model.system.message.SystemMessageNotifier) targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = (ru.dramenia.app.presentation.global.ErrorHandler) targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // The constructor is reached only after all five lookups succeed, and its arguments follow the
    // parameter order.
    return new CheckInPresenter(initParams, companyInteractor, messageNotifier, errorHandler, appRouter);
  }
}
