/*
 * Creates a CompanyControlDelegate for Toothpick from a CompanyInteractor and an AuthInteractor,
 * both read from the scope given to createInstance. The flag methods all return false, and
 * getTargetScope returns that scope as it is.
 */
package ru.dramenia.app.presentation.company;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked"})
public final class CompanyControlDelegate__Factory implements Factory<CompanyControlDelegate> {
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
  public CompanyControlDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups run before the constructor, so a scope that cannot supply either interactor
    // stops creation before any delegate exists.
    ru.dramenia.app.model.interactor.company.CompanyInteractor companyInteractor = (ru.dramenia.app.model.interactor.company.CompanyInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.company.CompanyInteractor.class);
    ru.dramenia.app.model.interactor.auth.AuthInteractor authInteractor = (ru.dramenia.app.model.interactor.auth.AuthInteractor) targetScope.getInstance(ru.dramenia.app.model.interactor.auth.AuthInteractor.class);
    return new CompanyControlDelegate(companyInteractor, authInteractor);
  }
}
