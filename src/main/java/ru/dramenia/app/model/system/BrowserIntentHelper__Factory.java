/*
 * Creates BrowserIntentHelper instances for Toothpick: createInstance resolves an Android Context,
 * an AuthHolder and a GlobalConfig from the given scope and passes them to the constructor in that
 * order. The five flag methods each return false.
 */
package ru.dramenia.app.model.system;

import android.content.Context;

import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.data.auth.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class BrowserIntentHelper__Factory implements Factory<BrowserIntentHelper> {
  @Override public BrowserIntentHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call of createInstance resolves these again and builds a new helper, as the factory
    // caches nothing itself.
    Context context = targetScope.getInstance(Context.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    return new BrowserIntentHelper(context, authHolder, globalConfig);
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
