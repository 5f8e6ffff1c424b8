package ru.dramenia.app.ui.chat.detail;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatFragment__MemberInjector implements MemberInjector<ChatFragment> {

  @Override
  public void inject(ChatFragment target, Scope scope) {
    // The three configs and the user holder come from the same scope chain and are assigned in order, so a failed
    // lookup leaves the earlier fields set.
    target.chatConfig = (ru.dramenia.app.model.config.ChatConfig) scope.getInstance(ru.dramenia.app.model.config.ChatConfig.class);
    target.mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) scope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
    target.productConfig = (ru.dramenia.app.model.config.ProductConfig) scope.getInstance(ru.dramenia.app.model.config.ProductConfig.class);
    target.currentUserHolder = (ru.dramenia.app.model.data.auth.CurrentUserHolder) scope.getInstance(ru.dramenia.app.model.data.auth.CurrentUserHolder.class);
  }
}
