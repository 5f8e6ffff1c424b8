/*
 * Sets the fragment's feedConfig field to the FeedConfig the given Toothpick scope supplies,
 * writing the field directly, so it cannot be private.
 */
package ru.dramenia.app.ui.stockwant;

import ru.dramenia.app.model.config.FeedConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StockWantFragment__MemberInjector implements MemberInjector<StockWantFragment> {
    @Override
    public void inject(StockWantFragment target, Scope scope) {
        target.feedConfig = scope.getInstance(FeedConfig.class);
    }
}
