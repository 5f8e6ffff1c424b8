/*
 * Builds a DataStoreProvider for Toothpick by fetching the Context bound in the given scope and
 * passing it to the constructor. All five annotation queries answer false, so Toothpick gets no
 * scope, singleton or releasable hint from this factory, and each createInstance call creates a
 * new object.
 */
package ru.dramenia.app.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DataStoreProvider__Factory implements Factory<DataStoreProvider> {
  @Override
  public DataStoreProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new DataStoreProvider(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope unchanged means the Context lookup runs in whatever scope
    // requested the instance.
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
