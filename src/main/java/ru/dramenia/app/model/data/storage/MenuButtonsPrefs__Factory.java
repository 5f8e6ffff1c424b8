/*
 * Assembles a MenuButtonsPrefs from three objects taken from the requesting Toothpick scope: the
 * Android Context, a Gson instance and a DynamicButtonResponseToDomainMapper. getTargetScope
 * leaves that scope as it is, and each annotation flag returns false, so no scope binding or
 * singleton caching is requested.
 */
package ru.dramenia.app.model.data.storage;

import android.content.Context;

import com.google.gson.Gson;

import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MenuButtonsPrefs__Factory implements Factory<MenuButtonsPrefs> {

  @Override
  @SuppressWarnings("unchecked")
  public MenuButtonsPrefs createInstance(Scope scope) {
    // The lookups run in constructor argument order; if any getInstance call throws, the later
    // lookups and the constructor are never reached.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    DynamicButtonResponseToDomainMapper mapper = targetScope.getInstance(ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper.class);
    return new MenuButtonsPrefs(context, gson, mapper);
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
