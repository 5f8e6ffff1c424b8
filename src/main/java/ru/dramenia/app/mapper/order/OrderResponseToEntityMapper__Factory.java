/*
 * Creates OrderResponseToEntityMapper for Toothpick from the ObjectBox store and the entity-side
 * item mapper, both read from the requesting scope. The flag methods return false and
 * getTargetScope is a pass-through. This factory keeps nothing, and every request produces a new
 * mapper.
 */
package ru.dramenia.app.mapper.order;

import io.objectbox.BoxStore;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderResponseToEntityMapper, built from BoxStore and
 * OrderItemResponseToEntityMapper resolved in the requesting scope.
 */
public final class OrderResponseToEntityMapper__Factory implements Factory<OrderResponseToEntityMapper> {
  @Override
  public OrderResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // BoxStore has no factory of its own and must come from LaunchModule bindings reachable from
    // this scope.
    BoxStore boxStore = targetScope.getInstance(BoxStore.class);
    // Resolved after the store. Through its factory in this package, the item mapper in turn needs
    // ServerImageConverter from this same scope.
    OrderItemResponseToEntityMapper orderItemResponseToEntityMapper = targetScope.getInstance(OrderItemResponseToEntityMapper.class);
    OrderResponseToEntityMapper orderResponseToEntityMapper = new OrderResponseToEntityMapper(boxStore, orderItemResponseToEntityMapper);
    return orderResponseToEntityMapper;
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
