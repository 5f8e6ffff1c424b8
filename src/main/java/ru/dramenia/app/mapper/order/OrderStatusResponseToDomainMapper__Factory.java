/*
 * Hands Toothpick a new OrderStatusResponseToDomainMapper per request with a direct constructor
 * call. The flags are all false and getTargetScope returns its input, so the mapper is neither
 * scoped nor kept.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderStatusResponseToDomainMapper; the mapper has no dependencies, so the
 * scope argument is never used.
 */
public final class OrderStatusResponseToDomainMapper__Factory implements Factory<OrderStatusResponseToDomainMapper> {
  @Override
  public OrderStatusResponseToDomainMapper createInstance(Scope scope) {
    // No scope lookup takes place, so no binding is needed for this mapper.
    OrderStatusResponseToDomainMapper orderStatusResponseToDomainMapper = new OrderStatusResponseToDomainMapper();
    return orderStatusResponseToDomainMapper;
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
