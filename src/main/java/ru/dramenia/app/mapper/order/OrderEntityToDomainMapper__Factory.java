/*
 * Builds OrderEntityToDomainMapper for Toothpick around an item mapper fetched from the caller's
 * scope. The flags are all false and getTargetScope returns what it gets. Neither the scope nor
 * the factory holds on to the result, so each request makes another.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderEntityToDomainMapper, built from OrderItemEntityToDomainMapper
 * resolved in the requesting scope.
 */
public final class OrderEntityToDomainMapper__Factory implements Factory<OrderEntityToDomainMapper> {
  @Override
  public OrderEntityToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The item mapper is resolved before construction, since the constructor takes it as its only
    // argument.
    OrderItemEntityToDomainMapper orderItemEntityToDomainMapper = targetScope.getInstance(OrderItemEntityToDomainMapper.class);
    OrderEntityToDomainMapper orderEntityToDomainMapper = new OrderEntityToDomainMapper(orderItemEntityToDomainMapper);
    return orderEntityToDomainMapper;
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
