/*
 * Supplies OrderDeliveryFieldResponseToDomainMapper to Toothpick with a bare constructor call. All
 * five flag methods answer false and getTargetScope returns its input. The mapper is unscoped and
 * not kept, so every injection gets a new one.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderDeliveryFieldResponseToDomainMapper; the mapper has no dependencies,
 * so the scope argument is never used.
 */
public final class OrderDeliveryFieldResponseToDomainMapper__Factory implements Factory<OrderDeliveryFieldResponseToDomainMapper> {
  @Override
  public OrderDeliveryFieldResponseToDomainMapper createInstance(Scope scope) {
    // No lookup happens here, so creating this mapper needs no binding in any scope.
    OrderDeliveryFieldResponseToDomainMapper orderDeliveryFieldResponseToDomainMapper = new OrderDeliveryFieldResponseToDomainMapper();
    return orderDeliveryFieldResponseToDomainMapper;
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
