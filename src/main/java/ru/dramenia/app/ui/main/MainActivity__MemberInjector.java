package ru.dramenia.app.ui.main;

import ru.dramenia.app.model.system.BrowserIntentHelper;
import ru.dramenia.app.presentation.global.GlobalMenuController;
import ru.dramenia.app.ui.global.BaseActivity;
import ru.dramenia.app.ui.global.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects a MainActivity. It first runs the BaseActivity injector on the same target and scope,
 * then sets the menu controller and browser intent helper.
 */
public final class MainActivity__MemberInjector implements MemberInjector<MainActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override public void inject(MainActivity target, Scope scope) {
    // Inherited fields go first, so BaseActivity's dependencies are in place before the subclass's
    // own.
    superMemberInjector.inject(target, scope);
    target.menuController = scope.getInstance(GlobalMenuController.class);
    target.browserIntentHelper = scope.getInstance(BrowserIntentHelper.class);
  }
}
