/*
 * Provides OrderItemResponseToEntityMapper to Toothpick. The entity-side item mapper is built the
 * same way as its domain-side counterpart, from the server image converter found in the requesting
 * scope. The false flags and unchanged target scope mean nothing is cached here; each request gets
 * a new mapper.
 */
package ru.dramenia.app.mapper.order;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OrderItemResponseToEntityMapper, built from ServerImageConverter resolved
 * in the requesting scope.
 */
public final class OrderItemResponseToEntityMapper__Factory implements Factory<OrderItemResponseToEntityMapper> {
  @Override
  public OrderItemResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up in the caller's scope and its parents, since getTargetScope returns the scope it
    // was given.
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    OrderItemResponseToEntityMapper orderItemResponseToEntityMapper = new OrderItemResponseToEntityMapper(serverImageConverter);
    return orderItemResponseToEntityMapper;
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
