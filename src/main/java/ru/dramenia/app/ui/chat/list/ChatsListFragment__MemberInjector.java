/*
 * Fills a ChatsListFragment's mainScreenConfig and chatConfig by looking each type up in the given
 * scope.
 */
package ru.dramenia.app.ui.chat.list;

import ru.dramenia.app.model.config.ChatConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatsListFragment__MemberInjector implements MemberInjector<ChatsListFragment> {
  @Override
  public void inject(ChatsListFragment target, Scope scope) {
    // Fields are assigned directly, so they must be visible from this package.
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.chatConfig = scope.getInstance(ChatConfig.class);
  }

}
