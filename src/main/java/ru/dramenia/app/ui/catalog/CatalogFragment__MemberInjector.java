/*
 * Sets productConfig and then mainScreenConfig on a CatalogFragment from one scope; the lookups
 * are independent, so their order only decides which field is already set if one fails.
 */
package ru.dramenia.app.ui.catalog;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CatalogFragment__MemberInjector implements MemberInjector<CatalogFragment> {

  @Override
  public void inject(CatalogFragment target, Scope scope) {
    target.productConfig = (ru.dramenia.app.model.config.ProductConfig) scope.getInstance(ru.dramenia.app.model.config.ProductConfig.class);
    target.mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) scope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
  }
}
