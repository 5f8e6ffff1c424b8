/*
 * Assembles a CompanyCategoriesPresenter for Toothpick by resolving seven values from one Scope
 * and passing them by position to the presenter's constructor. Six of the values are services, and
 * the seventh is the presenter's nested InitParams. The flag methods all answer false, which
 * leaves the presenter unscoped. getTargetScope hands back the caller's scope, so every lookup in
 * createInstance uses that same scope.
 */
package ru.dramenia.app.presentation.company.categories;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked"})
public final class CompanyCategoriesPresenter__Factory implements Factory<CompanyCategoriesPresenter> {
	// No scope, singleton or releasable marking is reported, so this factory gives Toothpick no
	// reason to cache the presenter in any particular scope.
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
  public CompanyCategoriesPresenter createInstance(Scope scope) {
    // Resolution happens in the listed order, one getInstance call per constructor parameter,
    // before the presenter is built.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.navigation.AppRouter appRouter = (ru.dramenia.app.model.navigation.AppRouter) targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.config.MenuButtonsHolder menuButtonsHolder = (ru.dramenia.app.model.config.MenuButtonsHolder) targetScope.getInstance(ru.dramenia.app.model.config.MenuButtonsHolder.class);
    ru.dramenia.app.presentation.global.DynamicButtonClickDelegate dynamicButtonClickDelegate = (ru.dramenia.app.presentation.global.DynamicButtonClickDelegate) targetScope.getInstance(ru.dramenia.app.presentation.global.DynamicButtonClickDelegate.class);
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    ru.dramenia.app.presentation.global.GlobalMenuController globalMenuController = (ru.dramenia.app.presentation.global.GlobalMenuController) targetScope.getInstance(ru.dramenia.app.presentation.global.GlobalMenuController.class);
    // InitParams is fetched the same way as the services, so the presenter's starting values are
    // whatever the given scope resolves for CompanyCategoriesPresenter.InitParams.
    CompanyCategoriesPresenter.InitParams initParams = (CompanyCategoriesPresenter.InitParams) targetScope.getInstance(CompanyCategoriesPresenter.InitParams.class);
    // These seven positional arguments must keep tracking the constructor's parameter list
    // whenever that list changes.
    return new CompanyCategoriesPresenter(appRouter, menuButtonsHolder, dynamicButtonClickDelegate, companyInteractor, authInteractor, globalMenuController, initParams);
  }
}
