/*
 * Creates OrderRepository instances for Toothpick: createInstance resolves an OrderService, a
 * SchedulersProvider and an OrderExtendedResponseToDomainMapper from the scope and passes them to
 * the constructor in that order. The flag methods all report that no scope, singleton or
 * releasable annotation applies.
 */
package ru.dramenia.app.model.repository.order;

import ru.dramenia.app.mapper.order.OrderExtendedResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.OrderService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class OrderRepository__Factory implements Factory<OrderRepository> {
  @Override public OrderRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OrderService orderService = targetScope.getInstance(OrderService.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    OrderExtendedResponseToDomainMapper orderExtendedResponseToDomainMapper = targetScope.getInstance(OrderExtendedResponseToDomainMapper.class);
    return new OrderRepository(orderService, schedulersProvider, orderExtendedResponseToDomainMapper);
  }

  /**
   * Returns the requesting scope unchanged, so each getInstance call in createInstance resolves
   * from that same scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
