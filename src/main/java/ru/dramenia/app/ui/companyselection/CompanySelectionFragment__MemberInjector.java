/*
 * Sets the single companyConfig field of a CompanySelectionFragment from the scope it is given;
 * the factory calls this just after construction.
 */
package ru.dramenia.app.ui.companyselection;

import ru.dramenia.app.model.config.CompanyConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CompanySelectionFragment__MemberInjector implements MemberInjector<CompanySelectionFragment> {
  @Override public void inject(CompanySelectionFragment target, Scope scope) {
    target.companyConfig = scope.getInstance(CompanyConfig.class);
  }
}
