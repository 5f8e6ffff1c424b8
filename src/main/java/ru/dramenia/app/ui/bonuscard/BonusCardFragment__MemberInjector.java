/*
 * Gives a BonusCardFragment its BonusCardConfig and SchedulersProvider from the given scope, both
 * written straight into its fields, so those fields cannot be private.
 */
package ru.dramenia.app.ui.bonuscard;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BonusCardFragment__MemberInjector implements MemberInjector<BonusCardFragment> {

  @Override
  public void inject(BonusCardFragment target, Scope scope) {
    target.bonusCardConfig = (ru.dramenia.app.model.config.BonusCardConfig) scope.getInstance(ru.dramenia.app.model.config.BonusCardConfig.class);
    target.schedulers = (ru.dramenia.app.model.system.schedulers.SchedulersProvider) scope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
  }
}
