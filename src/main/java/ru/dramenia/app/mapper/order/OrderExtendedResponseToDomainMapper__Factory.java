/*
 * Assembles OrderExtendedResponseToDomainMapper for Toothpick from six mappers read from one
 * scope. Four come from this package; the company and review mappers come from other packages.
 * Every flag method returns false and getTargetScope returns the same scope, so the factory caches
 * nothing and each request yields a new extended mapper. Whether the six parts are shared depends
 * on the scope's bindings.
 */
package ru.dramenia.app.mapper.order;

import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper;
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderExtendedResponseToDomainMapper, built from
 * OrderItemResponseToDomainMapper, CompanyResponseToDomainMapper,
 * OrderStatusResponseToDomainMapper, ReviewResponseToDomainMapper,
 * OrderPaymentTypeResponseToDomainMapper and OrderDeliveryResponseToDomainMapper resolved in the
 * requesting scope.
 */
public final class OrderExtendedResponseToDomainMapper__Factory implements Factory<OrderExtendedResponseToDomainMapper> {
  @Override
  public OrderExtendedResponseToDomainMapper createInstance(Scope scope) {
    // All six lookups use this one scope, so they see the same bindings and parent scopes.
    Scope targetScope = getTargetScope(scope);
    // Through the factories in this package, the item mapper pulls in ServerImageConverter and the
    // delivery mapper pulls in the delivery field mapper. Those lookups run as part of these
    // calls.
    OrderItemResponseToDomainMapper orderItemResponseToDomainMapper = targetScope.getInstance(OrderItemResponseToDomainMapper.class);
    CompanyResponseToDomainMapper companyResponseToDomainMapper = targetScope.getInstance(CompanyResponseToDomainMapper.class);
    OrderStatusResponseToDomainMapper orderStatusResponseToDomainMapper = targetScope.getInstance(OrderStatusResponseToDomainMapper.class);
    ReviewResponseToDomainMapper reviewResponseToDomainMapper = targetScope.getInstance(ReviewResponseToDomainMapper.class);
    OrderPaymentTypeResponseToDomainMapper orderPaymentTypeResponseToDomainMapper = targetScope.getInstance(OrderPaymentTypeResponseToDomainMapper.class);
    OrderDeliveryResponseToDomainMapper orderDeliveryResponseToDomainMapper = targetScope.getInstance(OrderDeliveryResponseToDomainMapper.class);
    // Each argument has its own type, so the compiler rejects a swapped order.
    OrderExtendedResponseToDomainMapper orderExtendedResponseToDomainMapper = new OrderExtendedResponseToDomainMapper(
        orderItemResponseToDomainMapper,
        companyResponseToDomainMapper,
        orderStatusResponseToDomainMapper,
        reviewResponseToDomainMapper,
        orderPaymentTypeResponseToDomainMapper,
        orderDeliveryResponseToDomainMapper);
    return orderExtendedResponseToDomainMapper;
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
