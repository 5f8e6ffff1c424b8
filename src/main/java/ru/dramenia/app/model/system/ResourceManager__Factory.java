/*
 * Creates ResourceManager instances for Toothpick by resolving the Android Context bound in the
 * given scope and passing it to the constructor; all flag methods return false.
 */
package ru.dramenia.app.model.system;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class ResourceManager__Factory implements Factory<ResourceManager> {
  @Override public ResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency; which Context it is depends on the binding in the scope
    // returned by getTargetScope, here the caller's own.
    Context context = targetScope.getInstance(Context.class);
    return new ResourceManager(context);
  }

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
