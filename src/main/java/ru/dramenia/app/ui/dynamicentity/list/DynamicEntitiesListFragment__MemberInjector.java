/*
 * Fills the mainScreenConfig field of a DynamicEntitiesListFragment from the supplied scope; the
 * field is assigned directly, so it cannot be private.
 */
package ru.dramenia.app.ui.dynamicentity.list;

import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DynamicEntitiesListFragment__MemberInjector implements MemberInjector<DynamicEntitiesListFragment> {
  @Override public void inject(DynamicEntitiesListFragment target, Scope scope) {
    target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
  }
}
