/*
 * Fills a CompanySearchFragment's globalConfig, mainScreenConfig and companyConfig, looking each
 * type up in the given scope in the order written.
 */
package ru.dramenia.app.ui.company.features.search;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanySearchFragment__MemberInjector implements MemberInjector<CompanySearchFragment> {
  @Override
  public void inject(CompanySearchFragment target, Scope scope) {
    // These fields are written directly, so they must be accessible from this package rather than
    // private.
    target.globalConfig = scope.getInstance(GlobalConfig.class);
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
  }

}
