/*
 * Sets a BranchesListFragment's globalConfig, mainScreenConfig and companyConfig to the instances
 * the given scope resolves for those classes, in the order written.
 */
package ru.dramenia.app.ui.company.list.branches;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BranchesListFragment__MemberInjector implements MemberInjector<BranchesListFragment> {
  @Override
  public void inject(BranchesListFragment target, Scope scope) {
    // Fields are written directly, so they must be reachable from this package and cannot be
    // private.
    target.globalConfig = scope.getInstance(GlobalConfig.class);
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
  }

}
