/*
 * Gives Toothpick a new OrderPaymentStatusResponseToDomainMapper on every request through a plain
 * constructor call. None of the flag methods mark it as singleton, scoped or releasable, and
 * getTargetScope returns the scope it receives.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderPaymentStatusResponseToDomainMapper; the mapper has no dependencies,
 * so the scope argument is never used.
 */
public final class OrderPaymentStatusResponseToDomainMapper__Factory implements Factory<OrderPaymentStatusResponseToDomainMapper> {
  @Override
  public OrderPaymentStatusResponseToDomainMapper createInstance(Scope scope) {
    // No dependency is resolved here, so no binding is needed to create this mapper.
    OrderPaymentStatusResponseToDomainMapper orderPaymentStatusResponseToDomainMapper = new OrderPaymentStatusResponseToDomainMapper();
    return orderPaymentStatusResponseToDomainMapper;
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
