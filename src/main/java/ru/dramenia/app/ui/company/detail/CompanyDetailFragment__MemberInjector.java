/*
 * Sets four fields on a CompanyDetailFragment from the given scope: feedConfig, companyConfig,
 * mainScreenConfig and productConfig. Each is resolved by its class in the order written.
 */
package ru.dramenia.app.ui.company.detail;

import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.FeedConfig;
import ru.dramenia.app.model.config.MainScreenConfig;
import ru.dramenia.app.model.config.ProductConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyDetailFragment__MemberInjector implements MemberInjector<CompanyDetailFragment> {
  @Override
  public void inject(CompanyDetailFragment target, Scope scope) {
    // Each lookup is independent, so reordering these lines changes only the order in which the
    // scope is asked.
    target.feedConfig = scope.getInstance(FeedConfig.class);
    target.companyConfig = scope.getInstance(CompanyConfig.class);
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.productConfig = scope.getInstance(ProductConfig.class);
  }

}
