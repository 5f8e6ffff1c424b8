/*
 * Supplies Toothpick with AdvertisementRepository instances whose only dependency is an Android
 * Context fetched from the requesting scope.
 */
package ru.dramenia.app.model.repository.Advertisement;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvertisementRepository__Factory implements Factory<AdvertisementRepository> {
  @Override
  public AdvertisementRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is whatever the scope holds for Context.class. This factory does not choose
    // which kind of context the repository receives.
    Context param1 = targetScope.getInstance(Context.class);
    return new AdvertisementRepository(param1);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
