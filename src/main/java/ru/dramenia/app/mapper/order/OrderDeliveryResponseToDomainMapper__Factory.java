/*
 * Supplies OrderDeliveryResponseToDomainMapper to Toothpick after fetching its single dependency,
 * the delivery field mapper, from the scope. The false flags and the pass-through getTargetScope
 * leave the result uncached here. Each call builds a new mapper around whatever field mapper the
 * scope returns.
 */
package ru.dramenia.app.mapper.order;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderDeliveryResponseToDomainMapper, built from
 * OrderDeliveryFieldResponseToDomainMapper resolved in the requesting scope.
 */
public final class OrderDeliveryResponseToDomainMapper__Factory implements Factory<OrderDeliveryResponseToDomainMapper> {
  @Override
  public OrderDeliveryResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope returns its argument, so the field mapper is looked up in the caller's scope
    // and the scopes above it.
    OrderDeliveryFieldResponseToDomainMapper orderDeliveryFieldResponseToDomainMapper = targetScope.getInstance(OrderDeliveryFieldResponseToDomainMapper.class);
    OrderDeliveryResponseToDomainMapper orderDeliveryResponseToDomainMapper = new OrderDeliveryResponseToDomainMapper(orderDeliveryFieldResponseToDomainMapper);
    return orderDeliveryResponseToDomainMapper;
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
