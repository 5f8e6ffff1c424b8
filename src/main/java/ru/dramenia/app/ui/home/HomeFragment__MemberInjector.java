/*
 * Fills three config fields of a HomeFragment, one per type, from the given scope: the main
 * screen, company and global configs.
 */
package ru.dramenia.app.ui.home;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeFragment__MemberInjector implements MemberInjector<HomeFragment> {
  @Override public void inject(HomeFragment target, Scope scope) {
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
    target.globalConfig = scope.getInstance(GlobalConfig.class);
  }
}
