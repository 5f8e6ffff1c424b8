/*
 * Supplies PromoInteractor objects to Toothpick. A PromoRepository is fetched from the caller's
 * scope and handed to the one-argument constructor.
 */
package ru.dramenia.app.model.interactor.promo;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoInteractor__Factory implements Factory<PromoInteractor> {

  @Override
  public PromoInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument, so resolution happens in the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.promo.PromoRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.promo.PromoRepository.class);
    return new PromoInteractor(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags are false, which leaves this binding unscoped and not releasable.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
