/*
 * Toothpick factory that builds a CookieManagerHandler by resolving Context, AuthHolder and
 * ServerConfig from the target scope and passing them to the constructor in that order. Every
 * annotation query returns false, so the handler is bound neither as a singleton nor as
 * releasable.
 */
package ru.dramenia.app.model.data;

import android.content.Context;

import ru.dramenia.app.model.config.ServerConfig;
import ru.dramenia.app.model.data.auth.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class CookieManagerHandler__Factory implements Factory<CookieManagerHandler> {
  @Override
  public CookieManagerHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context appContext = targetScope.getInstance(Context.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    ServerConfig serverConfig = targetScope.getInstance(ServerConfig.class);
    return new CookieManagerHandler(appContext, authHolder, serverConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved in the scope the request comes from, not in a parent scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
