/*
 * Supplies Toothpick with ServerImageConverter instances by reading a ServerConfig from the scope
 * it is asked in and handing it to the constructor. createInstance first calls getTargetScope,
 * which returns that same scope, and each annotation flag reports false, so Toothpick neither
 * binds the result to a scope nor keeps it as a singleton.
 */
package ru.dramenia.app.model.data.net;

import ru.dramenia.app.model.config.ServerConfig;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ServerImageConverter__Factory implements Factory<ServerImageConverter> {

  @Override
  @SuppressWarnings("unchecked")
  public ServerImageConverter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServerConfig serverConfig = targetScope.getInstance(ru.dramenia.app.model.config.ServerConfig.class);
    return new ServerImageConverter(serverConfig);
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
