/*
 * Assigns AuthFragment.globalConfig from the scope's GlobalConfig binding; it is the only field
 * this injector sets.
 */
package ru.dramenia.app.ui.auth;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthFragment__MemberInjector implements MemberInjector<AuthFragment> {

  @Override
  public void inject(AuthFragment target, Scope scope) {
    target.globalConfig = (ru.dramenia.app.model.config.GlobalConfig) scope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
  }
}
