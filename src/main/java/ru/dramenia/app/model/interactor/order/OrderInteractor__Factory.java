/*
 * Lets Toothpick create an OrderInteractor by resolving one OrderRepository from the caller's
 * scope and passing it to the constructor.
 */
package ru.dramenia.app.model.interactor.order;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderInteractor__Factory implements Factory<OrderInteractor> {

  @Override
  public OrderInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument, so the lookup uses the given scope as is.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.order.OrderRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.order.OrderRepository.class);
    return new OrderInteractor(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four below return false, so the binding carries no singleton, releasable or
   * scope marking.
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
