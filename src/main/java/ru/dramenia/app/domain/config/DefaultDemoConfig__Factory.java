/*
 * Turns one lookup, GlobalConfig, into a new DefaultDemoConfig per createInstance call, with no
 * state kept between calls.
 */
package ru.dramenia.app.domain.config;

import ru.dramenia.app.model.config.GlobalConfig;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DefaultDemoConfig, which LaunchModule binds to DemoConfig as a singleton;
 * the caching comes from that binding, so every flag here is false.
 */
public final class DefaultDemoConfig__Factory implements Factory<DefaultDemoConfig> {
  @Override
  public DefaultDemoConfig createInstance(Scope scope) {
    // targetScope is simply scope here, since getTargetScope returns its argument; the lookup
    // therefore starts in the requesting scope and may climb to its ancestors.
    Scope targetScope = getTargetScope(scope);
    // GlobalConfig has no factory of its own and must come from LaunchModule bindings reachable
    // from this scope.
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    // A failed GlobalConfig lookup stops the method above, so the constructor never runs without
    // its argument.
    DefaultDemoConfig defaultDemoConfig = new DefaultDemoConfig(globalConfig);
    return defaultDemoConfig;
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
    return scope;
  }
}
