/*
 * Produces a SettingsPrefs using the Android Context bound in the Toothpick scope it is called
 * with. getTargetScope returns that scope as given and each flag method returns false, so
 * Toothpick is told nothing about scoping, singletons or releasing for this type.
 */
package ru.dramenia.app.model.data.storage;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SettingsPrefs__Factory implements Factory<SettingsPrefs> {

  @Override
  @SuppressWarnings("unchecked")
  public SettingsPrefs createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    return new SettingsPrefs(context);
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
