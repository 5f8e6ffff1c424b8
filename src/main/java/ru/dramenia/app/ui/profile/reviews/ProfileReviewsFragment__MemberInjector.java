/*
 * Sets the fragment's mainScreenConfig field to the MainScreenConfig the given Toothpick scope
 * supplies, writing the field directly, so it cannot be private.
 */
package ru.dramenia.app.ui.profile.reviews;

import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ProfileReviewsFragment__MemberInjector implements MemberInjector<ProfileReviewsFragment> {
    @Override
    public void inject(ProfileReviewsFragment target, Scope scope) {
        target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    }
}
