/*
 * Builds an AttachmentServiceProvider for Toothpick by resolving Retrofit in the given scope and
 * handing it to the constructor. Every annotation query returns false, so the factory marks no
 * scope or singleton, and each call constructs a fresh provider.
 */
package ru.dramenia.app.di.provider.service;

import retrofit2.Retrofit;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentServiceProvider__Factory implements Factory<AttachmentServiceProvider> {
  @Override
  public AttachmentServiceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Retrofit retrofit = targetScope.getInstance(Retrofit.class);
    return new AttachmentServiceProvider(retrofit);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Because the target scope is the incoming one, Retrofit has to be reachable from the
    // requesting scope.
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
