/*
 * Fills a CompaniesCellsFragment's feedConfig, mainScreenConfig and companyConfig by resolving
 * each class from the given scope in the order written.
 */
package ru.dramenia.app.ui.company.list.cells;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.FeedConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompaniesCellsFragment__MemberInjector implements MemberInjector<CompaniesCellsFragment> {
  @Override
  public void inject(CompaniesCellsFragment target, Scope scope) {
    // Direct field writes require these fields to be accessible from this package, so they cannot
    // be private.
    target.feedConfig = scope.getInstance(FeedConfig.class);
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
  }

}
