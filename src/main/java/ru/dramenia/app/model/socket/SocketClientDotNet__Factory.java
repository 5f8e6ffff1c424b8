/*
 * Creates SocketClientDotNet instances for Toothpick: createInstance resolves a Gson, an
 * AuthHolder, a ServerConfig and a SocketMessagesController from the given scope and passes them
 * to the constructor in that order.
 */
package ru.dramenia.app.model.socket;

import com.google.gson.Gson;

import ru.dramenia.app.model.config.ServerConfig;
import ru.dramenia.app.model.data.auth.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class SocketClientDotNet__Factory implements Factory<SocketClientDotNet> {
  @Override public SocketClientDotNet createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Gson comes from the scope rather than being built here, so the client uses whatever Gson
    // instance the scope has bound.
    Gson gson = targetScope.getInstance(Gson.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    ServerConfig serverConfig = targetScope.getInstance(ServerConfig.class);
    SocketMessagesController socketMessagesController = targetScope.getInstance(SocketMessagesController.class);
    return new SocketClientDotNet(gson, authHolder, serverConfig, socketMessagesController);
  }

  /**
   * Returns its argument, so all four lookups use the requesting scope.
   */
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
