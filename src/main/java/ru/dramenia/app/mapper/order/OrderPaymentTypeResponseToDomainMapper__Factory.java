/*
 * Gives Toothpick a new OrderPaymentTypeResponseToDomainMapper on each request by calling its
 * constructor directly. Every flag method returns false and getTargetScope hands back the given
 * scope, so the mapper is unscoped.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderPaymentTypeResponseToDomainMapper; the mapper has no dependencies, so
 * the scope argument is never used.
 */
public final class OrderPaymentTypeResponseToDomainMapper__Factory implements Factory<OrderPaymentTypeResponseToDomainMapper> {
  @Override
  public OrderPaymentTypeResponseToDomainMapper createInstance(Scope scope) {
    // Nothing is taken from the scope, so building this mapper requires no bindings.
    OrderPaymentTypeResponseToDomainMapper orderPaymentTypeResponseToDomainMapper = new OrderPaymentTypeResponseToDomainMapper();
    return orderPaymentTypeResponseToDomainMapper;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
