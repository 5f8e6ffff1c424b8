/*
 * Gives a CompanyHistoryFragment its one injected field, mainScreenConfig, resolved from the given
 * scope.
 */
package ru.dramenia.app.ui.company.features.history;

import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyHistoryFragment__MemberInjector implements MemberInjector<CompanyHistoryFragment> {
  @Override
  public void inject(CompanyHistoryFragment target, Scope scope) {
    // The field is assigned directly, so it is visible from this package.
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
  }

}
