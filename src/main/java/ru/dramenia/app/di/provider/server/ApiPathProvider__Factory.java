/*
 * Builds an ApiPathProvider for Toothpick from the ServerConfig resolved in the given scope. Every
 * annotation flag is false, so the factory neither ties the instance to a scope nor marks it as a
 * singleton, and each createInstance call constructs a fresh one.
 */
package ru.dramenia.app.di.provider.server;

import ru.dramenia.app.model.config.ServerConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiPathProvider__Factory implements Factory<ApiPathProvider> {
  @Override
  public ApiPathProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup fails if no ServerConfig binding can be reached from the target scope.
    ServerConfig serverConfig = targetScope.getInstance(ServerConfig.class);
    return new ApiPathProvider(serverConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
