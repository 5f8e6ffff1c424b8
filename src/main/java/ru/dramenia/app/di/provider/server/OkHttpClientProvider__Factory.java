/*
 * Builds an OkHttpClientProvider for Toothpick by passing it the AuthHolder resolved from the
 * given scope. Every annotation query answers false, which leaves the binding unscoped and
 * non-singleton, so each call yields a new provider.
 */
package ru.dramenia.app.di.provider.server;

import ru.dramenia.app.model.data.auth.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override
  public OkHttpClientProvider createInstance(Scope scope) {
    // getTargetScope returns the same scope Toothpick passed in, so the AuthHolder must be
    // reachable from the requesting scope.
    Scope targetScope = getTargetScope(scope);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    return new OkHttpClientProvider(authHolder);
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
