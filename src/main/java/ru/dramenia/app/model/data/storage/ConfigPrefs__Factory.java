/*
 * Creates a ConfigPrefs by looking up the Android Context in the scope Toothpick supplies and
 * passing it to the constructor. Because getTargetScope returns its argument and every
 * has-annotation method answers false, the object is built in the calling scope and not held as a
 * singleton there.
 */
package ru.dramenia.app.model.data.storage;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ConfigPrefs__Factory implements Factory<ConfigPrefs> {

  @Override
  @SuppressWarnings("unchecked")
  public ConfigPrefs createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    return new ConfigPrefs(context);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
