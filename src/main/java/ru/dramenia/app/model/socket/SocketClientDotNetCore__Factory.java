/*
 * Creates SocketClientDotNetCore instances for Toothpick: createInstance resolves an AuthHolder, a
 * ServerConfig, a SchedulersProvider and a SocketMessagesController from the given scope and
 * passes them to the constructor in that order.
 */
package ru.dramenia.app.model.socket;

import ru.dramenia.app.model.config.ServerConfig;
import ru.dramenia.app.model.data.auth.AuthHolder;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class SocketClientDotNetCore__Factory implements Factory<SocketClientDotNetCore> {
  @Override public SocketClientDotNetCore createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    ServerConfig serverConfig = targetScope.getInstance(ServerConfig.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // SocketMessagesController lives in this package, so it needs no import; it is resolved from
    // the same scope as the other three.
    SocketMessagesController socketMessagesController = targetScope.getInstance(SocketMessagesController.class);
    return new SocketClientDotNetCore(authHolder, serverConfig, schedulersProvider, socketMessagesController);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no scope annotation reported, each createInstance call builds a new client; nothing here
   * shares one instance between callers.
   */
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
