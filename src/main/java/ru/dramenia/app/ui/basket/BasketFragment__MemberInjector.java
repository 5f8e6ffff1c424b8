/*
 * Fills a BasketFragment's mainScreenConfig and then productConfig from the same scope; if the
 * second lookup throws, the first field stays set.
 */
package ru.dramenia.app.ui.basket;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BasketFragment__MemberInjector implements MemberInjector<BasketFragment> {

  @Override
  public void inject(BasketFragment target, Scope scope) {
    target.mainScreenConfig = (ru.dramenia.app.model.config.MainScreenConfig) scope.getInstance(ru.dramenia.app.model.config.MainScreenConfig.class);
    target.productConfig = (ru.dramenia.app.model.config.ProductConfig) scope.getInstance(ru.dramenia.app.model.config.ProductConfig.class);
  }
}
