/*
 * Sets DemoFragment.globalConfig to the GlobalConfig found in the given scope, writing the field
 * directly.
 */
package ru.dramenia.app.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DemoFragment__MemberInjector implements MemberInjector<DemoFragment> {

  @Override
  public void inject(DemoFragment target, Scope scope) {
    target.globalConfig = (ru.dramenia.app.model.config.GlobalConfig) scope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
  }
}
