/*
 * Sets a CompanyCategoriesFragment's mainScreenConfig and companyConfig to the instances the given
 * scope resolves for those two types.
 */
package ru.dramenia.app.ui.company.categories;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyCategoriesFragment__MemberInjector implements MemberInjector<CompanyCategoriesFragment> {
  @Override
  public void inject(CompanyCategoriesFragment target, Scope scope) {
    // Direct assignment means these fields are reachable from this package.
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
  }

}
