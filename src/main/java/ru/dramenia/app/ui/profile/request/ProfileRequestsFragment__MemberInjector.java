package ru.dramenia.app.ui.profile.request;

import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets the fragment's mainScreenConfig field from the MainScreenConfig instance available in the
 * given scope.
 */
public final class ProfileRequestsFragment__MemberInjector implements MemberInjector<ProfileRequestsFragment> {
  @Override public void inject(ProfileRequestsFragment target, Scope scope) {
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
  }
}
