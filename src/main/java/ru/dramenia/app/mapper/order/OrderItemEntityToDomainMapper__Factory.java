/*
 * Makes OrderItemEntityToDomainMapper for Toothpick with a direct constructor call. All flags are
 * false and the target scope is the one passed in, so the mapper is unscoped and each injection
 * receives a fresh instance.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderItemEntityToDomainMapper; the mapper has no dependencies, so the scope
 * argument is never used.
 */
public final class OrderItemEntityToDomainMapper__Factory implements Factory<OrderItemEntityToDomainMapper> {
  @Override
  public OrderItemEntityToDomainMapper createInstance(Scope scope) {
    // No scope lookup is needed here, so this mapper can be built wherever the factory is reached.
    OrderItemEntityToDomainMapper orderItemEntityToDomainMapper = new OrderItemEntityToDomainMapper();
    return orderItemEntityToDomainMapper;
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
