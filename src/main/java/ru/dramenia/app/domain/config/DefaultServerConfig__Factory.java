/*
 * Creates a DefaultServerConfig from GlobalConfig and StringConfig, resolved in that order through
 * the scope that asked and handed to the constructor in the same order. No state lives in the
 * factory, so each call returns a new object.
 */
package ru.dramenia.app.domain.config;

import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.StringConfig;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DefaultServerConfig, which LaunchModule binds to ServerConfig as a
 * singleton; the caching comes from that binding, so every flag here is false.
 */
public final class DefaultServerConfig__Factory implements Factory<DefaultServerConfig> {
  @Override
  public DefaultServerConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GlobalConfig and StringConfig have no factory of their own and must come from LaunchModule
    // bindings reachable from this scope.
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    StringConfig stringConfig = targetScope.getInstance(StringConfig.class);
    // Runs only once both lookups succeed; a missing StringConfig, for example, stops creation
    // before this line.
    DefaultServerConfig defaultServerConfig = new DefaultServerConfig(globalConfig, stringConfig);
    return defaultServerConfig;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // An unchanged scope keeps lookups local to the caller, and ancestor scopes are searched from
    // there.
    return scope;
  }
}
