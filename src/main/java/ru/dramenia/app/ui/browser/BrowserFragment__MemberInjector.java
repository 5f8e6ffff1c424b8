/*
 * Injects only mainScreenConfig into a BrowserFragment, taking the MainScreenConfig bound in the
 * scope it is given.
 */
package ru.dramenia.app.ui.browser;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrowserFragment__MemberInjector implements MemberInjector<BrowserFragment> {

  @Override
  public void inject(BrowserFragment target, Scope scope) {
    target.mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) scope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
  }
}
