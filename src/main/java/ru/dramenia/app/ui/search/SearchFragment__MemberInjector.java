/*
 * Sets the fragment's mainScreenConfig field to the MainScreenConfig supplied by the given
 * Toothpick scope, writing the field directly, so it cannot be private.
 */
package ru.dramenia.app.ui.search;

import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SearchFragment__MemberInjector implements MemberInjector<SearchFragment> {
    @Override
    public void inject(SearchFragment target, Scope scope) {
        target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    }
}
