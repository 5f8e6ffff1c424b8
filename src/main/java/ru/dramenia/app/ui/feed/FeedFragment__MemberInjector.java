/*
 * Fills a FeedFragment's mainScreenConfig and then its feedConfig from the given scope, one lookup
 * per type; the factory calls this right after construction.
 */
package ru.dramenia.app.ui.feed;

import ru.dramenia.app.model.config.FeedConfig;
import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FeedFragment__MemberInjector implements MemberInjector<FeedFragment> {
  @Override public void inject(FeedFragment target, Scope scope) {
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.feedConfig = scope.getInstance(FeedConfig.class);
  }
}
