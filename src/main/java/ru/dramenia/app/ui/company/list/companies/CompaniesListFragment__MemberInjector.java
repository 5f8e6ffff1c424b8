/*
 * Assigns the fragment's mainScreenConfig, companyConfig and globalConfig fields with one scope
 * lookup per type.
 */
package ru.dramenia.app.ui.company.list.companies;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CompaniesListFragment__MemberInjector implements MemberInjector<CompaniesListFragment> {
  @Override public void inject(CompaniesListFragment target, Scope scope) {
    // The fields are written directly, so they must stay visible to this package; they are unset
    // until the factory runs this injector after construction.
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
    target.globalConfig = scope.getInstance(GlobalConfig.class);
  }
}
