/*
 * Sets a BaseActivity's navigatorHolder and systemMessageNotifier by direct field assignment from
 * the given scope, so both fields must be visible to this package and stay unset until inject
 * runs.
 */
package ru.dramenia.app.ui.global;

import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {
  @Override public void inject(BaseActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.systemMessageNotifier = scope.getInstance(SystemMessageNotifier.class);
  }
}
