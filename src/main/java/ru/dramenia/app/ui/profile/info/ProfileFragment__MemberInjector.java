/*
 * Resolves MainScreenConfig and ProfileConfig from the scope and assigns them to the matching
 * ProfileFragment fields.
 */
package ru.dramenia.app.ui.profile.info;

import ru.dramenia.app.model.config.MainScreenConfig;
import ru.dramenia.app.model.config.ProfileConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileFragment__MemberInjector implements MemberInjector<ProfileFragment> {
  @Override public void inject(ProfileFragment target, Scope scope) {
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    target.profileConfig = scope.getInstance(ProfileConfig.class);
  }
}
