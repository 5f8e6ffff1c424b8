/*
 * Sets the delegate's companyConfig field to the CompanyConfig resolved from the scope the factory
 * passes in.
 */
package ru.dramenia.app.ui.global.list.company;

import ru.dramenia.app.model.config.CompanyConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyCellAdapterDelegate__MemberInjector implements MemberInjector<CompanyCellAdapterDelegate> {
  @Override public void inject(CompanyCellAdapterDelegate target, Scope scope) {
    target.companyConfig = scope.getInstance(CompanyConfig.class);
  }
}
